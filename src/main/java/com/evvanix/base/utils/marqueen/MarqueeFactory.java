/*
 * Turns a data list into item views through the subclass's generateMarqueeItemView, one view per
 * item in list order. It holds them in a single list. A MarqueeView linked through attach gets
 * that list again on every setData.
 */
package com.evvanix.base.utils.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the item views of a MarqueeView: one view of type T per data item E.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    /**
     * The same list object is refilled on every setData and handed out by getMarqueeViews, so
     * holders see its changes.
     */
    private final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /**
     * Makes one view per item; a MarqueeView already showing this factory shows the new views.
     */
    public void setData(List<E> data) {
        // Cleared first, so views from earlier data do not pile up.
        views.clear();
        // Null data leaves the list empty, and the empty list is still passed on.
        if (data != null) {
            for (E item : data) {
                views.add(generateMarqueeItemView(item));
            }
        }
        if (marqueeView != null) {
            // Only reached once attach has linked a view; before that, the views wait in the list.
            marqueeView.showViews(views);
        }
    }

    List<T> getMarqueeViews() {
        // Returns the live list, not a copy.
        return views;
    }

    /**
     * Package-private; after this, each setData pushes its views to the given MarqueeView.
     */
    void attach(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}
