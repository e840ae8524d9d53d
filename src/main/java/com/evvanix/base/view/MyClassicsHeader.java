/*
 * Acts as a pull-to-refresh header for SmartRefreshLayout. The layout reports each RefreshState
 * through onStateChanged, which records the state, switches the icon and text, and calls the
 * listener. The text setters read that stored state to decide whether to update the visible text
 * at once. The layout's header offset arrives through setTranslationY, which uses the same state
 * to report one long pull per gesture until the header returns to None. onFinish shows the
 * finished text and tells the layout how long to wait before closing.
 */
package com.evvanix.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvanix.base.R;
import com.evvanix.base.utils.anim.RefreshAnimation;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's pull-to-refresh header: an icon and a text for each state (pull, release, refreshing,
 * done), the texts settable, and a listener told of each state.
 */
public class MyClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * What the header tells. Each moment has several names, each handing on to the next, so a
     * listener implements whichever one it wants.
     */
    public interface HeaderListener {
        /** The pull starts. */
        default void hideTips() {
        }

        /**
         * Overriding any name in a chain cuts it there. For example, a listener that overrides
         * onPulling never reaches onPullingDown or onPullDown.
         */
        default void onHeaderPulling() {
            onPulling();
        }

        default void onPulling() {
            onPullingDown();
        }

        default void onPullingDown() {
            onPullDown();
        }

        default void onPullDown() {
        }

        default void onReleaseToRefresh() {
            onReleased();
        }

        default void onReleased() {
            onRelease();
        }

        default void onRelease() {
        }

        default void onHeaderRefreshing() {
            onRefresh();
        }

        default void onRefresh() {
            onRefreshing();
        }

        default void onRefreshing() {
        }

        /** The refresh is done; the header shows its result. */
        default void showRefreshOk() {
        }

        default void onHeaderFinished() {
        }

        /** The header is closed again. */
        default void onReset() {
        }

        /** Any change of state. */
        default void onHeaderStateChanged() {
        }

        /** A pull much longer than needed to refresh. */
        default void openWithdraw() {
        }
    }

    /**
     * These add nothing to HeaderListener, so any of them can be passed to setListener.
     */
    public interface OnRefreshStateListener extends HeaderListener {
    }

    public interface OnStateListener extends HeaderListener {
    }

    public interface OnHeaderListener extends HeaderListener {
    }

    public ImageView iconView;
    public TextView titleView;
    /** The same icon and text, under the other names the pages use. */
    public ImageView refreshIcon;
    public TextView refreshText;

    private String pulldownText;
    private String releaseText;
    private String refreshingText;
    private HeaderListener listener;
    /**
     * Holds the last state given to onStateChanged; the text setters and setTranslationY read it.
     */
    private RefreshState state = RefreshState.None;
    /**
     * Set when a long pull is reported and cleared only when the state returns to None, so each
     * pull reports at most once.
     */
    private boolean longPullReported;

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    public MyClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pulldownText = context.getString(R.string.base_header_pulldown);
        releaseText = context.getString(R.string.base_header_release);
        refreshingText = context.getString(R.string.base_header_refreshing);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.base_refresh_icon);
        addView(iconView);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        titleView.setText(pulldownText);
        addView(titleView);
        // These are the same view objects, not copies, so changes through either name show on the
        // one icon and text.
        refreshIcon = iconView;
        refreshText = titleView;
    }

    public void setPulldownText(String text) {
        pulldownText = text;
        // The pull-down text is shown both while idle and while pulling. In any other state the
        // new text is only stored and appears at the next None or PullDownToRefresh.
        if (state == RefreshState.None || state == RefreshState.PullDownToRefresh) {
            titleView.setText(text);
        }
    }

    public void setReleaseText(String text) {
        releaseText = text;
        if (state == RefreshState.ReleaseToRefresh) {
            titleView.setText(text);
        }
    }

    public void setRefreshText(String text) {
        refreshingText = text;
        if (state == RefreshState.Refreshing) {
            titleView.setText(text);
        }
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The state is stored before anything else, so the setters and setTranslationY already see
        // the new state during the listener calls below.
        state = newState;
        switch (newState) {
            case None:
                // Back at rest, the long-pull flag is cleared for the next gesture, the icon
                // animation is stopped and the idle icon is restored.
                longPullReported = false;
                iconView.clearAnimation();
                iconView.setImageResource(R.drawable.base_refresh_icon);
                titleView.setText(pulldownText);
                if (listener != null) {
                    listener.onReset();
                }
                break;
            case PullDownToRefresh:
                titleView.setText(pulldownText);
                if (listener != null) {
                    // hideTips fires only when a pull starts from rest. Dropping back from
                    // ReleaseToRefresh to PullDownToRefresh calls only onHeaderPulling.
                    if (oldState == RefreshState.None) {
                        listener.hideTips();
                    }
                    listener.onHeaderPulling();
                }
                break;
            case ReleaseToRefresh:
                titleView.setText(releaseText);
                if (listener != null) {
                    listener.onReleaseToRefresh();
                }
                break;
            case Refreshing:
                titleView.setText(refreshingText);
                RefreshAnimation.start(iconView);
                if (listener != null) {
                    listener.onHeaderRefreshing();
                }
                break;
            default:
                break;
        }
        // This runs after the state-specific call, and also for states the switch ignores.
        if (listener != null) {
            listener.onHeaderStateChanged();
        }
    }

    /**
     * Shows "done" (or what showRefreshOk puts there) for half a second before the header closes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The icon animation started for Refreshing stops here, and the finished text replaces the
        // refreshing text. A listener's showRefreshOk runs afterwards and can change the header
        // again.
        iconView.clearAnimation();
        titleView.setText(R.string.base_header_finish);
        if (listener != null) {
            listener.showRefreshOk();
            listener.onHeaderFinished();
        }
        return 500;
    }

    /**
     * The layout moves the header with the pull; a pull past three header heights is reported once.
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        // Only pulling states count, so a header moved while refreshing or closing reports
        // nothing. The height check skips the header before it is laid out, when zero times three
        // would make any offset count. For a 60px header, the report comes once the offset passes
        // 180px.
        boolean pulling = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
        if (pulling && !longPullReported && getHeight() > 0 && translationY > 3 * getHeight()) {
            longPullReported = true;
            if (listener != null) {
                listener.openWithdraw();
            }
        }
    }
}
