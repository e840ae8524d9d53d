/*
 * Binds a TaskListItemBean to one task row by setting the title, reward, content and action texts.
 * It also makes the row's title area clickable through the adapter's item-child click listener.
 * Rows come from the list given to the constructor; the caller adds to that list and notifies.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.TaskListItemBean;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListItemBean, BaseViewHolder> {

    private Context context;

    public TaskListAdapter(Context context, int layoutResId, @Nullable List<TaskListItemBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskListItemBean bean) {
        baseViewHolder.setText(R.id.tv_title, bean.title);
        // The reward string goes into tv_money unchanged.
        baseViewHolder.setText(R.id.tv_money, bean.reward);
        baseViewHolder.setText(R.id.tv_content, bean.content);
        baseViewHolder.setText(R.id.tv_action, bean.action);
        // Registering ll_title sends its taps to setOnItemChildClickListener, with the row
        // position as the last argument.
        baseViewHolder.addOnClickListener(R.id.ll_title);
    }
}
