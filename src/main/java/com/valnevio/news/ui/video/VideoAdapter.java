/*
 * Binds HomeBean items to rows of the fragment_video_item layout, with BaseQuickAdapter calling
 * convert for each bound row. Each bind resets the row's player and fills the title, play time,
 * share badge, play count and read price. It also sets up the player with the item's URL and
 * thumbnail and wires the click handlers. Row and thumbnail clicks open VideoDetailActivity with
 * the bean as the "videoBean" extra. Share clicks go to the ShareListener or ShareFriendListener
 * registered through the two setters when LcApp.is_token is true, and otherwise open
 * LoginActivity.
 */
package com.valnevio.news.ui.video;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.JCVideoPlayerStandard;
import com.valnevio.news.ui.login.LoginActivity;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.NoDoubleClickListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

class VideoAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    /**
     * Supplies resources and is the context for starting the detail and login screens.
     */
    private FragmentActivity activity;

    /**
     * Receives SetShare from both the video_share and rl_video_share views.
     */
    ShareListener listener;
    /**
     * Receives SetShareFriend with 1 from share_friend and 2 from share_friends.
     */
    ShareFriendListener shareFriendListener;
    /**
     * Reassigned on every bind, so it holds the view of the most recently bound row, not of any
     * particular item.
     */
    TextView tv_play_time;


    public VideoAdapter(FragmentActivity activity) {
        super(R.layout.fragment_video_item);
        this.activity = activity;
    }

    /**
     * Creates the adapter over the given list of HomeBean items.
     */
    public VideoAdapter(List<HomeBean> data, FragmentActivity activity) {
        super(R.layout.fragment_video_item, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean videoBean) {
        LogUtils.i("videoBean====", videoBean + "");

        // Rows are recycled, so the player is released on every bind unless its currentState is
        // 6 (played to the end). That one state is kept across rebinds.
        final JCVideoPlayerStandard player = (JCVideoPlayerStandard) baseViewHolder.getView(R.id.player_list_video);
        if (player != null) {
            if (player.currentState != JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                player.release();
            }
        }
        TextView title = (TextView) baseViewHolder.getView(R.id.tv_title);
        tv_play_time = (TextView) baseViewHolder.getView(R.id.tv_play_time);
        TextView tv_share_for_money = (TextView) baseViewHolder.getView(R.id.tv_share_for_money);

        // HIGH_SHARE items get the high-price text, colour and mipmap background; every other
        // share type gets the default text on white.
        if (videoBean.getShareType() == HomeBean.HIGH_SHARE){
            tv_share_for_money.setText(activity.getResources().getString(R.string.hign_price));
            tv_share_for_money.setTextColor(activity.getResources().getColor(R.color.hign_price));
            tv_share_for_money.setBackgroundResource(R.mipmap.gxs);
        }else{
            tv_share_for_money.setText(activity.getResources().getString(R.string.share_for_money));
            tv_share_for_money.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            tv_share_for_money.setBackgroundResource(R.color.white);
        }
        // With a null play time the view is cleared, so a recycled row shows no other video's time.
        if (videoBean.getPlaytime() != null) {
            LogUtils.i("========",videoBean.getPlaytime());
            tv_play_time.setText(videoBean.getPlaytime());
        } else {
            tv_play_time.setText("");
        }
        title.setText(videoBean.getTitle());

        // The player is set up with the URL and the thumbnail loaded. A null URL skips both steps.
        if (videoBean.getUrl() != null) {
            // An empty string is passed as the player's title; the item's title is shown in
            // tv_title instead.
            player.setUp(videoBean.getUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            // The thumbnail is loaded from getVideo_price with Glide through the adapter's
            // context, centre-cropped into the player's thumbImageView.
            Glide.with(mContext).load(videoBean.getVideo_price()).centerCrop().into(player.thumbImageView);
        }
        // Tapping the thumbnail opens the same detail screen as tapping the whole row.
        player.thumbImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent i = new Intent(activity, VideoDetailActivity.class);
                i.putExtra("videoBean", videoBean);
                activity.startActivity(i);
            }
        });
        player.share_friend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LcApp.is_token) {
                    shareFriendListener.SetShareFriend(videoBean,1);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // The read count is shown both on the player and in the row's own tv_play_count; a count
        // of 120 gives "120次播放".
        player.tv_play_count.setText(videoBean.getReadCount() + "次播放");
        player.share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LcApp.is_token) {
                    shareFriendListener.SetShareFriend(videoBean,2);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // The replay button restarts playback in place through the player's start logic.
        player.repaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.startPlayLogic();
            }
        });

        // video_share and rl_video_share run the same handler, so either view sends this item to
        // SetShare.
        baseViewHolder.getView(R.id.video_share).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LcApp.is_token) {
                    listener.SetShare(videoBean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        baseViewHolder.getView(R.id.rl_video_share).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LcApp.is_token) {
                    listener.SetShare(videoBean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        TextView tv_play_count = (TextView) baseViewHolder.getView(R.id.tv_play_count);
        tv_play_count.setText(videoBean.getReadCount() + "次播放");

        TextView tv_read_price = (TextView) baseViewHolder.getView(R.id.tv_read_price);
        // The price is joined into the label as text; a price of 0.5 gives "好友阅读: 0.5元/次".
        tv_read_price.setText("好友阅读: " + videoBean.getPrice() + "元/次");

        baseViewHolder.getView(R.id.video_item).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent i = new Intent(activity, VideoDetailActivity.class);
                i.putExtra("videoBean", videoBean);
                activity.startActivity(i);
            }
        });


    }

    /**
     * Register before a signed-in user can tap a share view, since the share handlers call this
     * listener directly.
     */
    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Register before a signed-in user can tap share_friend or share_friends, since both handlers
     * call this listener directly.
     */
    public void setShareFriendListener(ShareFriendListener shareFriendListener){
        this.shareFriendListener = shareFriendListener;
    }



    public interface ShareListener {
        void SetShare(HomeBean homeBean);
    }

    /**
     * isFriend tells the receiver which of the two friend-share buttons was tapped.
     */
    public interface ShareFriendListener {
        void SetShareFriend(HomeBean homeBean,int isFriend);
    }

}
