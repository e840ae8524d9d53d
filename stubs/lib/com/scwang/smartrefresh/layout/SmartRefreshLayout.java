// Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull-to-refresh and load-more around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * The header sits above the content and the footer below it; pulling moves all three by the same offset.
 * A pull past the header's (footer's) height refreshes (loads more) on release; autoRefresh() and
 * autoLoadMore() do the same without a finger.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader refreshHeader;
    private final View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private float headerHeight = 100;
    private float footerHeight = 60;
    private float dragRate = 0.5f;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private int spinner;
    private View scrollTarget;

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub only hands the attributes to ViewGroup; the library also reads its own srl
     * attributes from XML, such as the enable flags, the heights and the drag rate.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        FrameLayout footer = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        footer.addView(progress, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        footerView = footer;
        addView(footerView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header declared as a child in the layout XML counts as content in this stub. The
        // library takes a RefreshHeader child as the header; here only setRefreshHeader installs
        // one.
        for (int i = 0; i < getChildCount() && scrollTarget == null; i++) {
            View child = getChildAt(i);
            if (isContent(child)) {
                scrollTarget = findScrollable(child);
            }
        }
        // Auto load-more in this stub follows only a RecyclerView content, and only when it
        // scrolls down to its end. The library also watches other scrolling content.
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollable(View content) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof NestedScrollingChild
                    || view instanceof AbsListView || view instanceof ScrollView || view instanceof android.webkit.WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private boolean isContent(View child) {
        return child != footerView && (refreshHeader == null || child != refreshHeader.getView());
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child)) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width = resolveSize(width, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        footerView.measure(exactWidth, MeasureSpec.makeMeasureSpec(dp(footerHeight), MeasureSpec.EXACTLY));
        if (refreshHeader != null) {
            refreshHeader.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(dp(headerHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == footerView) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else if (!isContent(child)) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState != newState) {
            state = newState;
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(this, oldState, newState);
            }
        }
    }

    private boolean isBusy() {
        return dragging || state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    private boolean canContentScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    /** Follows a vertical drag that the content cannot take itself; true once the drag is this layout's. */
    private boolean trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && !isBusy() && Math.abs(dy) > touchSlop) {
                    boolean down = dy > 0;
                    if (down ? enableRefresh && !canContentScroll(-1) : enableLoadMore && !canContentScroll(1)) {
                        removeCallbacks(reset);
                        dragging = true;
                        pullingDown = down;
                        downY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!trackDrag(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int offset = (int) ((ev.getY() - downY) * dragRate);
            if (pullingDown) {
                moveSpinner(Math.max(0, offset));
                setState(spinner >= dp(headerHeight) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else {
                moveSpinner(Math.min(0, offset));
                setState(-spinner >= dp(footerHeight) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (state == RefreshState.ReleaseToRefresh) {
                startRefresh();
            } else if (state == RefreshState.ReleaseToLoad) {
                startLoadMore();
            } else {
                reset.run();
            }
        }
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(dp(headerHeight));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-dp(footerHeight));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || isBusy()) {
            return false;
        }
        // The library animates the header open before the listener hears the refresh. This stub
        // jumps through the states and the offset at once.
        removeCallbacks(reset);
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || isBusy()) {
            return false;
        }
        removeCallbacks(reset);
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            // The library keeps the refresh showing for a short minimum time, then animates the
            // content back. This stub returns to rest at once, unless the header gives a delay.
            int delay = refreshHeader != null ? refreshHeader.onFinish(this, true) : 0;
            if (delay > 0) {
                postDelayed(reset, delay);
            } else {
                reset.run();
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            // The library lets the footer finish and animates the content back. This stub snaps to
            // rest at once and never tells the footer.
            reset.run();
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView());
        header.getView().setTranslationY(spinner);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // The library only ever turns load-more on here (a non-null listener when it wasn't set by
        // hand). This stub also turns it off when the listener is null.
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = dp;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(reset);
        super.onDetachedFromWindow();
    }
}
