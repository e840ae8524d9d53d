/*
 * ViewPager whose swiping can be switched off, and which ignores touches while it shows no pages.
 * Both touch overrides run the same two checks before passing the event to ViewPager.
 */
package com.valnevio.news.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes like a plain ViewPager.
     */
    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it goes back to the parent instead of
        // scrolling pages.
        if (!scrollable)
            return false;
        else {
            // At item 0 with no child views there is nothing to scroll, so the touch is ignored.
            if (getCurrentItem() == 0 && getChildCount() == 0)
                return false;
            else
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here never takes the gesture away, so child views keep receiving it
        // while scrolling is off.
        if (!scrollable)
            return false;
        else {
            if (getCurrentItem() == 0 && getChildCount() == 0)
                return false;
            else
                return super.onInterceptTouchEvent(ev);
        }
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }
}
