/*
 * Feeds RecruitSonDialog1.Bean items to a grid. Each cell is a TextView that shows the bean's msg,
 * and its selected state follows toggle.
 */
package com.valnevio.news.ui.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnevio.news.R;

import java.util.List;

/**
 * 筛选弹框的选项格子：文字为 msg，toggle 为选中
 */
public class GirdAdapter extends BaseAdapter {

    private List<RecruitSonDialog1.Bean> list;

    public GirdAdapter(List<RecruitSonDialog1.Bean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gird_recruit, parent, false);
        }
        // The root of item_gird_recruit has to be a TextView, or this cast fails.
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).msg);
        // The selected state is set on every bind so a reused cell never keeps the previous item's
        // state.
        textView.setSelected(list.get(position).toggle);
        return convertView;
    }
}
