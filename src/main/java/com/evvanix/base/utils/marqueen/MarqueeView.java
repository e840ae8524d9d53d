/*
 * Fills a ViewFlipper with the views a MarqueeFactory hands over. The factory is attached to this
 * view first, then its views replace every current child in list order, and the flipper's own
 * flipping moves through them.
 */
package com.evvanix.base.utils.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows the views of its MarqueeFactory one after another, each sliding in and out with the
 * given animations (startFlipping starts it).
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        // The factory is attached before its view list is read, so the list comes from a factory
        // already tied to this view.
        factory.attach(this);
        showViews(factory.getMarqueeViews());
    }

    void showViews(List<T> views) {
        // Clearing first makes a later factory or list replace the pages instead of adding to
        // them; an empty list leaves the flipper with no children.
        removeAllViews();
        for (T view : views) {
            addView(view);
        }
    }
}
