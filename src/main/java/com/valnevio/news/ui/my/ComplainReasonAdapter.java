/*
 * Lists complaint categories, one complain_item row per entry, and reports the bean of a tapped
 * row to the Listener set through setOnclick(). The list passed to the constructor is kept by
 * reference, so the caller's later changes appear after a notify call.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.ComplaintBean;
import com.evvanix.base.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ComplainReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<ComplaintBean.DataBean> list = new ArrayList<>();
    public interface Listener{
        void setOnclick(ComplaintBean.DataBean bean);

    }
    /**
     * Set through setOnclick(). Rows read it when tapped, so it must be assigned before the first
     * tap.
     */
    Listener listener;

    public ComplainReasonAdapter(Context context, List<ComplaintBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.complain_item, parent, false);
        return new ComplainReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ComplainReasonViewHolder viewHolder = (ComplainReasonViewHolder) holder;
        viewHolder.complain_reason_1.setText(list.get(position).getCategoryName());
        //点击事件
        viewHolder.lv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                listener.setOnclick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnclick(Listener listener) {
        this.listener=listener;
    }


    /**
     * Looks up the label and the clickable row container once per inflated view, so later binds
     * skip findViewById.
     */
    public class ComplainReasonViewHolder extends RecyclerView.ViewHolder {
        TextView complain_reason_1;
        LinearLayout lv;

        public ComplainReasonViewHolder(View itemView) {
            super(itemView);
            complain_reason_1 = (TextView) itemView.findViewById(R.id.complain_reason_1);
            lv = (LinearLayout) itemView.findViewById(R.id.lv);
        }
    }
}
