/*
 * A FrameLayout whose content comes from one layout resource at a time, with findView as a plain
 * lookup among its descendants.
 */
package com.evvanix.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view made from a layout: setContentLayout inflates the layout into this view.
 */
public class BaseLayoutView extends FrameLayout {

    public BaseLayoutView(Context context) {
        super(context);
    }

    public void setContentLayout(int layoutId) {
        // Clearing first makes a second call replace the content. Inflating with this view as root
        // and attach true adds the layout's views directly here and keeps their layout_
        // parameters.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
