/*
 * Adapts a list of TaskListItemBean to an ExpandableListView. Every task is a group with exactly
 * one child, and both views read the same bean by group position. Group rows show the title and
 * reward and turn the arrow by the expanded flag the list passes in; child rows show the content
 * and an action button. Clicks on that button go to the listener given to setOnclick, which can be
 * set after the adapter is built.
 */
package com.valnevio.news.bean.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valnevio.news.R;

import java.util.List;

/**
 * Task list of the older task screen: one group per task (title, reward, arrow), opening to its
 * description and action button. The button reports (group, child) to the OnButtonListener.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, not copied; after changing the list, callers must call
     * notifyDataSetChanged so the counts and rows follow.
     */
    private List<TaskListItemBean> list;
    /**
     * May stay null; the click handler checks for that before calling it.
     */
    private OnButtonListener listener;

    public ExpandableListViewAdapter(List<TaskListItemBean> list) {
        this.list = list;
    }

    public void setOnclick(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the arrows; each follows its group's expanded state in the list.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each task has one child row holding its description and button, so childPosition is
        // always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child has no bean of its own, so this returns the group's TaskListItemBean.
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; because hasStableIds returns false, the list doesn't rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise inflates with attachToRoot false,
        // since the list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_expand_group, parent, false);
        }
        TaskListItemBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(bean.reward);
        // Both angles are set because a recycled view keeps its last rotation: 180 when expanded,
        // back to 0 when collapsed.
        convertView.findViewById(R.id.iv_indicator).setRotation(isExpanded ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_expand_child, parent, false);
        }
        TaskListItemBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.content);
        TextView action = (TextView) convertView.findViewById(R.id.tv_action);
        action.setText(bean.action);
        // A new listener is set on every bind, so a recycled row reports the group it now shows,
        // not the one it was first made for.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setOnclick are ignored.
                if (listener != null) {
                    listener.setButtonOnclik(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnButtonListener {
        /**
         * Receives the group position first, then the child position, which is always 0.
         */
        void setButtonOnclik(int position, int pos);
    }
}
