/*
 * Expandable list that reports the height of all its rows instead of a scrolling viewport, so an
 * enclosing scroll view does the scrolling.
 */
package com.valnevio.news.ui.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures to its full height, so it can sit inside a scroll view.
 */
public class CustuomExpandableListView extends ExpandableListView {

    public CustuomExpandableListView(Context context) {
        super(context);
    }

    public CustuomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the size bits of a MeasureSpec, so
        // AT_MOST with it lets the list take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
