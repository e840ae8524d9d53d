/*
 * Extends the library's standard video player so that it inflates the app's own layout and exposes
 * extra views from it. The library's init builds the player, and then this subclass finds the play
 * count, duration, share and replay views and stores each one under two field names. Every UI
 * state change passes through setUiWitStateAndScreen, which also toggles the end-of-video overlay
 * and tells an optional ProgressListener when playback starts or stops. Callers set the listener
 * and start playback through startPlay or startPlayLogic, and both end in the library's
 * startVideo.
 */
package com.valnevio.news.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevio.news.R;

/**
 * The list and detail player: the served JCVideoPlayer standard player in the app's own layout,
 * which adds a play count, a duration and, once a video has played to its end, a replay button
 * and two share buttons (WeChat friend, Moments). The same views are known to the callers under
 * several names.
 */
public class JCVideoPlayerStandard extends fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard {
    public ImageView coverImage;
    public TextView tv_play_count;
    public TextView playCountText;
    public TextView durationText;
    public View share_friend;
    public View shareChannelOneButton;
    public View share_friends;
    public View shareChannelTwoButton;
    public View repaly;
    public View replayButton;
    private View completeLayout;
    private ProgressListener progressListener;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Must run first: the lookups below search the layout the library inflates from
        // getLayoutId, and thumbImageView is set up there.
        super.init(context);
        coverImage = thumbImageView;
        // Each chained assignment gives two fields the same view object. Reassigning one field
        // later does not change the other.
        tv_play_count = playCountText = findViewById(R.id.tv_play_count);
        durationText = findViewById(R.id.tv_duration);
        share_friend = shareChannelOneButton = findViewById(R.id.share_friend);
        share_friends = shareChannelTwoButton = findViewById(R.id.share_friends);
        repaly = replayButton = findViewById(R.id.repaly);
        // Stays null if the layout has no layout_complete, which is why setUiWitStateAndScreen
        // checks it before use.
        completeLayout = findViewById(R.id.layout_complete);
    }

    @Override
    public int getLayoutId() {
        // The library inflates this layout instead of its own, so the layout must still hold the
        // views the library looks up.
        return R.layout.jc_layout_home_player;
    }

    /**
     * The end overlay shows only in the auto-complete state; playing reports a start, and pause,
     * end, error and reset report a stop.
     */
    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (completeLayout != null) {
            completeLayout.setVisibility(state == CURRENT_STATE_AUTO_COMPLETE ? View.VISIBLE : View.GONE);
        }
        if (progressListener != null) {
            // Preparing and buffering report nothing, so the listener keeps its last report. For
            // example, the states playing, buffering, playing send start, then start again, with
            // no stop between them.
            if (state == CURRENT_STATE_PLAYING) {
                progressListener.onProgressStart();
            } else if (state != CURRENT_STATE_PREPARING && state != CURRENT_STATE_PLAYING_BUFFERING_START) {
                progressListener.onProgressStop();
            }
        }
    }

    /**
     * Both entry points reduce to the library's startVideo, so either name starts the same
     * playback.
     */
    public void startPlay() {
        startVideo();
    }

    public void startPlayLogic() {
        startPlay();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgressStart();

        void onProgressStop();
    }
}
