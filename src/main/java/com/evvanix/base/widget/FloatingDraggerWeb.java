/*
 * Wraps an inflated page layout with a floating view that the user can drag anywhere inside it and
 * that slides to the nearer side edge when let go. The constructor stacks the page, stretched to
 * fill, and the floating layout into an inner RelativeLayout whose ViewDragHelper moves the child
 * it finds by id once attached. Every move writes the child's x and y to PreferenceStore, and each
 * layout pass reads them back, so the spot survives re-layout. When a slide starts, a shared
 * observable tells every registered instance to re-place its child from those saved values.
 */
package com.evvanix.base.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.ViewDragHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvanix.base.R;
import com.evvanix.base.utils.PreferenceStore;

import java.util.Observable;
import java.util.Observer;

public class FloatingDraggerWeb implements Observer {

    /**
     * Kept so that update can reach the view and re-place its child when another instance sends a
     * notice.
     */
    FloatingDraggedView draggedView;
    /**
     * One instance shared by every object of this class, so a notice sent by one view reaches all
     * registered ones.
     */
    SharedObservable observable = SharedObservable.getInstance();

    public FloatingDraggerWeb(Context context, @LayoutRes int layoutId) {
        View web = LayoutInflater.from(context).inflate(layoutId, null);
        View floating = LayoutInflater.from(context).inflate(R.layout.web_item_recruit, null);
        draggedView = new FloatingDraggedView(context);
        // The page is added first, so it draws beneath the floating layout added next.
        draggedView.addView(web, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        draggedView.addView(floating, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public View getDraggedView() {
        return draggedView;
    }

    public class FloatingDraggedView extends RelativeLayout {
        /**
         * Set in onAttachedToWindow by id lookup; savePosition and restorePosition both read it.
         */
        RelativeLayout draggedChild;
        ViewDragHelper dragHelper;

        public FloatingDraggedView(Context context) {
            super(context);
            createDragHelper();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // RelativeLayout puts the child back by its layout params on each pass, so the saved
            // spot is applied afterwards; without this the next layout would undo a drag.
            super.onLayout(changed, l, t, r, b);
            restorePosition();
        }

        void createDragHelper() {
            dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only the floating child can be grabbed; touches on the page are never
                    // captured.
                    return child == draggedChild;
                }

                @Override
                public int clampViewPositionVertical(View child, int top, int dy) {
                    // Holds top between 0 and parent height minus child height, e.g. 0 to 1650 for
                    // an 1800 tall parent and a 150 tall child.
                    if (top > getHeight() - (child.getMeasuredHeight())) {
                        top = getHeight() - (child.getMeasuredHeight());
                    } else if (top < 0) {
                        top = 0;
                    }
                    return top;
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Same bound across: left stays between 0 and parent width minus child width.
                    if (left > getWidth() - (child.getMeasuredWidth())) {
                        left = getWidth() - (child.getMeasuredWidth());
                    } else if (left < 0) {
                        left = 0;
                    }
                    return left;
                }

                @Override
                public int getViewVerticalDragRange(View child) {
                    // A range above zero lets the helper treat movement along this axis as a drag
                    // of the child.
                    return getMeasuredHeight() - (child.getMeasuredHeight());
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getMeasuredWidth() - (child.getMeasuredWidth());
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy);
                    // Saves on every step, both while dragging and during the slide to the edge.
                    savePosition();
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    super.onViewDragStateChanged(state);
                    // Runs as the slide begins, so all registered instances re-place their child
                    // from the saved values.
                    if (state == ViewDragHelper.STATE_SETTLING) {
                        observable.notifyUpdate();
                    }
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    if (releasedChild == draggedChild) {
                        float pointX = draggedChild.getX();
                        float pointY = draggedChild.getY();
                        float aimX = 0;
                        float aimY;
                        // Compares x with the x that would center the child: parent 1080 and child
                        // 200 give 440, so x 300 ends at 0 and x 600 ends at 880, the right edge.
                        // The vertical spot is kept.
                        if (pointX < (getMeasuredWidth() / 2f - (releasedChild.getMeasuredWidth() / 2f))) {
                            if (pointX < releasedChild.getMeasuredWidth() / 3f) {
                                aimX = 0;
                            } else {
                                aimX = 0;
                            }
                        } else {
                            if (pointX > (getMeasuredWidth() - (releasedChild.getMeasuredWidth()) / 3f - releasedChild.getMeasuredWidth())) {
                                aimX = getMeasuredWidth() - releasedChild.getMeasuredWidth();
                            } else {
                                aimX = getMeasuredWidth() - releasedChild.getMeasuredWidth();
                            }
                        }
                        aimY = pointY;
                        dragHelper.smoothSlideViewTo(releasedChild, (int) aimX, (int) aimY);
                        // The redraw calls computeScroll, which drives the slide frame by frame.
                        invalidate();
                    }
                }
            });
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Stores the last spot and unregisters, so the shared observable no longer holds or
            // calls this instance.
            savePosition();
            observable.deleteObserver(FloatingDraggerWeb.this);
        }

        void savePosition() {
            float x = draggedChild.getX();
            float y = draggedChild.getY();
            PreferenceStore.getInstance().putFloat("KEY_FLOATING_WEB_X", x);
            PreferenceStore.getInstance().putFloat("KEY_FLOATING_WEB_Y", y);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            draggedChild = (RelativeLayout) findViewById(R.id.progress126666);
            // Registered once the child is found, so a re-place never meets a missing child.
            observable.addObserver(FloatingDraggerWeb.this);
        }

        public void restorePosition() {
            float x = PreferenceStore.getInstance().getFloat("KEY_FLOATING_WEB_X", -1f);
            float y = PreferenceStore.getInstance().getFloat("KEY_FLOATING_WEB_Y", -1f);
            // Minus one on both axes means nothing is saved yet; the child then goes to the right
            // edge at two thirds of the height, e.g. y 1200 in an 1800 tall parent.
            if (x == -1f && y == -1f) {
                x = getMeasuredWidth() - draggedChild.getMeasuredWidth();
                y = getMeasuredHeight() * 2 / 3;
            }
            // Lays the child out directly at its measured size, bypassing its layout params.
            draggedChild.layout((int) x, (int) y, (int) x + draggedChild.getMeasuredWidth(), (int) y + draggedChild.getMeasuredHeight());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Lets the helper take the gesture away from child views once a drag of the floating
            // child starts.
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming here, so the helper sees the
            // move and up events.
            return true;
        }

        @Override
        public void computeScroll() {
            // Advances the slide one step; the redraw asks for another until it settles.
            if (dragHelper.continueSettling(true)) {
                invalidate();
            }
        }
    }


    static class SharedObservable extends Observable {

        public static SharedObservable instance;

        public static SharedObservable getInstance() {
            // Created on the first call and then kept in a static field for all later callers.
            if (instance == null) {
                instance = new SharedObservable();
            }
            return instance;
        }

        public void notifyUpdate() {
            // setChanged must come first, or notifyObservers sends nothing.
            setChanged();
            notifyObservers();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Lays the child out again at the saved spot after a slide starts in any instance.
        if (draggedView != null) {
            draggedView.restorePosition();
        }
    }
}
