/*
 * Keeps a context and a view inflated from a layout outside any parent. Lookups go through that
 * view, and the owner places getContentView (or getView, the same view) wherever it needs it.
 */
package com.evvanix.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of screen that is not a View itself: it holds a context and the view inflated from its
 * layout, which the owner adds where it wants.
 */
public class BasePanel {

    protected Context context;
    private View contentView;

    public BasePanel(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout at once, so findViewById works on the next line.
     */
    public void setContentView(int layoutId) {
        // With a null root the inflated view has no parent, and the layout_ attributes of its top
        // element are dropped. The owner supplies layout parameters when adding it. A second call
        // replaces the held view.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        // Before setContentView there is no view, so every lookup returns null.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public View getView() {
        return getContentView();
    }
}
