/*
 * Binds each TaskListItemBean to one row of task_fragment_list_item; the screen handles taps on
 * the button through the adapter's child click listener.
 */
package com.valnevio.news.ui.task;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.TaskListItemBean;

import java.util.List;

/**
 * Rows of the task hall's newbie and daily lists: title, reward, description and the action button,
 * which reads "已完成" and turns grey once the task is finished. Taps on the button go to the item child
 * click listener.
 */
public class TaskFragmentListViewAdapter extends BaseQuickAdapter<TaskListItemBean, BaseViewHolder> {

    private Context context;

    public TaskFragmentListViewAdapter(Context context, List<TaskListItemBean> data) {
        super(R.layout.task_fragment_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListItemBean bean) {
        helper.setText(R.id.tv_title, bean.title);
        helper.setText(R.id.tv_money, bean.reward);
        helper.setText(R.id.tv_content, bean.content);
        // Text and colour are set in both cases because rows are recycled; otherwise a finished
        // row's grey could carry over to an unfinished one.
        helper.setText(R.id.tv_action, bean.finish ? "已完成" : bean.action);
        helper.setTextColor(R.id.tv_action, bean.finish ? Color.GRAY : Color.parseColor("#ff5a3c"));
        // Registers tv_action, not the whole row, for child clicks.
        helper.addOnClickListener(R.id.tv_action);
    }
}
