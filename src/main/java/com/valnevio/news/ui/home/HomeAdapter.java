/*
 * Feeds a RecyclerView with a mixed list of HomeBean rows: articles with one or three images,
 * several video row styles, a header, comments, an embedded web page, ad placements, and footer
 * and refresh markers. Each bean's getType() picks both the layout inflated in
 * createItemViewHolder and the private bind method that HomeViewHolder.bind calls for that row.
 * Clicks usually mark the bean read, call notifyDataSetChanged, report to ItemClickListener, and
 * start a detail, web-page or login activity; share taps reach ShareListener only when
 * LcApp.is_token is set. The items list is shared with the caller: setItems keeps the passed
 * reference, and addItems, insertItems and setItemsAndAppend change that same list in place.
 */
package com.valnevio.news.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.BaiduNativeH5AdView;
import com.baidu.mobads.BaiduNativeAdPlacement;
import com.baidu.mobads.BaiduNativeH5AdViewManager;
import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.CommentAdapter;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.module.event.RefreshEvent;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.utils.DateUtils;
import com.valnevio.news.ui.video.VideoDetailActivity;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ViewClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Only read in bindCommentItem, where any value other than 1 makes the comment body open
     * CommentActivity on tap; it is 0 unless the three-argument constructor sets it.
     */
    int displayMode = 0;
    /**
     * Set through setItemClickListener; every onItemRead call in this adapter tests it for null
     * first.
     */
    ItemClickListener itemClickListener;
    /**
     * Receives onItemPresent when a comment row's reply area is tapped; dispatchExposure calls it
     * without a null check, so it must be set before such a tap can happen.
     */
    private AdListener adListener;
    /**
     * Called on share taps when LcApp.is_token is true; bindVideoItem tests it for null, while the
     * tv_opt handlers in bindVideoListItem and bindCommonItem call it directly, so rows of those
     * kinds need it set first.
     */
    private ShareListener shareListener;
    /**
     * Backing list, held by reference; a position indexes straight into it for both view type and
     * binding. Null counts as zero rows in getItemCount, so getItemViewType and bind are only
     * reached once it holds entries.
     */
    private List<HomeBean> items;
    private FragmentActivity activity;
    /**
     * Holds only the adapter built for the most recently bound comment row that had comments; each
     * such bind replaces it, and insertItems refreshes just that one.
     */
    private CommentAdapter commentAdapter;
    /**
     * Set once any TPYE_WEB page finishes loading and not cleared anywhere here; after that, bind
     * skips bindWebItem for every web row, so rebinding does not reload the page.
     */
    private boolean webPageLoaded;

    /**
     * Leaves items null, so the list shows nothing until setItems is called; addItems and
     * insertItems call methods on the list and need it set before they run.
     */
    public HomeAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list by reference, so later changes the caller makes to it show up after the
     * next notify call.
     */
    public HomeAdapter(FragmentActivity activity, int displayMode, List<HomeBean> items) {
        this.activity = activity;
        this.displayMode = displayMode;
        this.items = items;
    }

    /**
     * Maps a HomeBean type code to a layout. Any code not listed falls through to the divider
     * layout. ADVERTISING_BAI_ABOUT and ADVERTISING_BAIV_ABOUT share one layout, but bind has no
     * branch for ADVERTISING_BAIV_ABOUT, so that row stays as inflated. Views are inflated with
     * attachToRoot false because RecyclerView attaches them itself.
     */
    public HomeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HomeBean.TPYE_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_head, parent, false);
        } else if (viewType == HomeBean.TPYE_ONE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_for_one, parent, false);

        } else if (viewType == HomeBean.TPYE_THREE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_for_three, parent, false);
        } else if (viewType == HomeBean.TPYE_VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_video, parent, false);
        } else if (viewType == HomeBean.TPYE_WEB) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_web, parent, false);
        } else if (viewType == HomeBean.TPYE_COMMENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_comment, parent, false);
        } else if (viewType == HomeBean.TPYE_VIDEOTITLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_head, parent, false);
        } else if (viewType == HomeBean.FOOT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_item, parent, false);
        } else if (viewType == HomeBean.MORE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_data_item, parent, false);
        } else if (viewType == HomeBean.VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_item_home, parent, false);
        } else if (viewType == HomeBean.ADVERTISING_BAI) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_h5_item_placement, parent, false);
        } else if (viewType == HomeBean.TPYE_VIDEO_ONE) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_video_one, parent, false);
        } else if (viewType == HomeBean.ADVERTISING_BAI_ABOUT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_baidu_item_for_one, parent, false);
        } else if (viewType == HomeBean.ADVERTISING_BAI_THREE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_baidu_item_for_three, parent, false);
        } else if (viewType == HomeBean.ADVERTISING_BAIV_ABOUT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_baidu_item_for_one, parent, false);
        } else if (viewType == HomeBean.READ_NOW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_now_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_devider, parent, false);

        }
        return new HomeViewHolder(view);
    }

    /**
     * The position is the adapter position at bind time. The click handlers created during binding
     * capture it along with the bean.
     */
    public void bindItemView(HomeViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so this cast holds for all holders this
        // adapter creates.
        bindItemView((HomeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Swaps in the caller's list without copying it and redraws every row.
     */
    public void setItems(List<HomeBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<HomeBean> getItems() {
        return items;
    }

    /**
     * Appends into the current list object, which must be non-null and support addAll; a
     * fixed-size or unmodifiable list throws UnsupportedOperationException.
     */
    public void addItems(List<HomeBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Inserts the batch at index num, which must lie in 0..size or List.addAll throws
     * IndexOutOfBoundsException. For example, inserting 3 beans at 0 into 10 gives 13 rows, and
     * the old row 0 moves to 3. The notifyItemInserted(num) call is followed by
     * notifyDataSetChanged, which rebinds every row however many were added.
     */
    public void insertItems(List<HomeBean> items, int num) {
        this.items.addAll(num, items);
        notifyItemInserted(num);
        // Also refreshes the nested comment list of the last bound comment row, if one has been
        // built.
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }

        notifyDataSetChanged();
    }

    /**
     * Adopts the first list and appends nextItems into that same object, so the caller's first
     * list is modified; for example, 20 plus 10 beans gives 30 rows.
     */
    public void setItemsAndAppend(List<HomeBean> items, List<HomeBean> nextItems) {
        this.items = items;
        this.items.addAll(nextItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same code that HomeViewHolder.bind dispatches on, so a holder's layout and
        // its binder agree as long as the list is not changed without a notify call.
        return items.get(position).getType();
    }

    /**
     * Binds a VIDEO row built around a JCVideoPlayerStandard. It releases the recycled player,
     * colours the title by read state, and fills play count, price and share-type badge. It then
     * wires the start button, the thumbnail, the share icon and the whole item to open video
     * detail, an ad web page or login.
     */
    private void bindVideoItem(View view, final HomeBean homeBean) {
        // The recycled player is released before it is set up again for this bean.
        JCVideoPlayerStandard videoPlayerStandard = view.findViewById(R.id.player_list_video);
        if (videoPlayerStandard != null) {
            videoPlayerStandard.release();
        }
        TextView tvtitle = view.findViewById(R.id.tv_title);
        // Read beans get the dimmer about_version colour; this is re-applied on every bind because
        // holders are reused.
        if (homeBean.is_read()) {
            tvtitle.setTextColor(ContextCompat.getColor(activity, R.color.about_version));
        } else {
            tvtitle.setTextColor(ContextCompat.getColor(activity, R.color.common_bg_black));

        }
        ImageView iv_share = view.findViewById(R.id.video_share);
        TextView tv_play_count = view.findViewById(R.id.tv_play_count);
        // A holder recycled from an advertisement row has them hidden.
        tv_play_count.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        // The count goes into the player's own playCountText, not into tv_play_count.
        videoPlayerStandard.playCountText.setText(homeBean.getReadCount() + "次播放");
        TextView tv_value = view.findViewById(R.id.tv_read_price);
        // Shows the per-read price; ad rows overwrite it with the author name further down when
        // one is present.
        tv_value.setText("被阅: " + homeBean.getPrice() + "元/次");
        TextView tv_time = view.findViewById(R.id.tv_play_time);
        TextView tv_share_for_money = view.findViewById(R.id.tv_share_for_money);
        // Any share type other than these three leaves the badge text, colour and background as
        // the recycled view had them.
        if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
            tv_share_for_money.setText(activity.getResources().getString(R.string.hign_price));
            tv_share_for_money.setTextColor(activity.getResources().getColor(R.color.hign_price));
        } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
            tv_share_for_money.setText(activity.getResources().getString(R.string.share_for_money));
            tv_share_for_money.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            tv_share_for_money.setBackgroundResource(R.color.white);

        } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            tv_share_for_money.setText(activity.getResources().getString(R.string.advertising));
            tv_share_for_money.setTextColor(activity.getResources().getColor(R.color.read_price));
            tv_share_for_money.setBackgroundResource(R.drawable.item_radius);
            tv_share_for_money.setPadding(8, 0, 8, 0);
            if (homeBean.getAuthorName() != null) {
                tv_value.setText(homeBean.getAuthorName());
            }
            // Hides the count and share icon for ad rows; the VISIBLE calls above restore them
            // when the holder is reused for a non-ad row.
            tv_play_count.setVisibility(View.INVISIBLE);
            iv_share.setVisibility(View.INVISIBLE);

        }
        // A top-flag row overrides the share-type badge text and colour set just above, and also
        // writes the article source and the video date.
        if (homeBean.getTopFlag() == 1) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.top_flag));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.top_flag));
            TextView tv_time2 = view.findViewById(R.id.tv_time);
            TextView tv_author = view.findViewById(R.id.tv_show);
            tv_author.setText(homeBean.getArticleFrom());
            tv_time2.setText(homeBean.getVideo_date());


        }
        // A null play time leaves whatever time text the recycled view held.
        if (homeBean.getPlaytime() != null) {
            tv_time.setText(homeBean.getPlaytime());
        }
        tvtitle.setText(homeBean.getTitle());
        // The player is set up and the poster loaded only when URLs exist.
        if (homeBean.getContentUrls() != null) {
            videoPlayerStandard.setUp(homeBean.getContentUrls(), 0, "");
            Glide.with(activity).load(homeBean.getVideo_price()).centerCrop().into(videoPlayerStandard.thumbImageView);
        }
        // Overrides whatever listener the player had on its start button. It marks the bean read
        // before notifyDataSetChanged, so the rebind dims the title, then reports the read and
        // opens VideoDetailActivity with the bean under "videoBean".
        videoPlayerStandard.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeBean.setIs_read(true);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemRead(homeBean);
                }
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("videoBean", homeBean);
                activity.startActivity(intent);

            }
        });
        // HIGH_SHARE and COMMON_SHARE open video detail. ADVERTISING_SHARE marks the bean read and
        // opens RecruitHowActivity with a WebviewBean carrying the bean's url and title. Other
        // share types do nothing.
        videoPlayerStandard.thumbImageView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
                    openVideoDetail();
                } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
                    openVideoDetail();
                } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webviewBean = new WebviewBean();
                    webviewBean.setUrl(homeBean.getUrl());
                    webviewBean.setTitle(homeBean.getTitle());
                    intent.putExtra("url", webviewBean);
                    activity.startActivity(intent);

                }
            }

            // Same sequence as the start button: mark read, notify, report, then open detail.
            private void openVideoDetail() {
                homeBean.setIs_read(true);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemRead(homeBean);
                }
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("videoBean", homeBean);
                activity.startActivity(intent);
            }
        });
        // Without a login token the user is sent to LoginActivity instead of sharing.
        iv_share.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (LcApp.is_token) {
                    if (shareListener != null) {
                        shareListener.onShareClick(homeBean);
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        // Tapping anywhere on the item follows the same share-type routing as the thumbnail, plus
        // a fallback branch for other share types.
        view.findViewById(R.id.video_item).setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
                    openVideoDetail();
                } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
                    openVideoDetail();
                } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webviewBean = new WebviewBean();
                    webviewBean.setUrl(homeBean.getUrl());
                    webviewBean.setTitle(homeBean.getTitle());
                    intent.putExtra("url", webviewBean);
                    activity.startActivity(intent);


                } else {
                    // Unlike the branches above, this fallback opens detail without marking the
                    // bean read, notifying or reporting it.
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("videoBean", homeBean);
                    activity.startActivity(intent);
                }
            }

            // Same mark-read-and-open sequence as the thumbnail handler's helper.
            private void openVideoDetail() {
                homeBean.setIs_read(true);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemRead(homeBean);
                }
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("videoBean", homeBean);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Makes the whole rv_finish area post a RefreshEvent on the default EventBus and then finish
     * the host activity.
     */
    private void bindFinishButton(View view, HomeBean homeBean, int position) {
        RelativeLayout relativeLayout = view.findViewById(R.id.rv_finish);
        relativeLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The event is posted before finish() so subscribers see it while the activity is
                // still closing.
                EventBus.getDefault().post(new RefreshEvent());
                activity.finish();
            }
        });
    }

    /**
     * Binds a comment row: its label, quality badge, avatar and texts, the reply and body tap
     * handlers, and an optional nested list of comments.
     */
    private void bindCommentItem(View view, HomeBean homeBean, int position) {
        // Hot takes precedence when both flags are set; if neither is set, tv_hot keeps the
        // visibility and text of the recycled view.
        if (homeBean.isShowHotComment()) {
            view.findViewById(R.id.tv_hot).setVisibility(View.VISIBLE);
            setTextViewText(view, R.id.tv_hot, view.getContext().getResources().getString(R.string.hot_comment));
            setViewBackground(view, R.id.tv_hot, R.drawable.hot_comment_bg);
        } else if (homeBean.isShowLatestComment()) {
            view.findViewById(R.id.tv_hot).setVisibility(View.VISIBLE);
            setTextViewText(view, R.id.tv_hot, view.getContext().getResources().getString(R.string.latest_comment));
            setViewBackground(view, R.id.tv_hot, R.drawable.latest_comment_bg);
        }
        ImageView goodImage = view.findViewById(R.id.iv_good_img);
        if (homeBean.isQuality()) {
            goodImage.setVisibility(View.VISIBLE);
        } else {
            goodImage.setVisibility(View.GONE);
        }
        // The avatar is entry 0 of getPrice_url, so that list needs at least one element when the
        // iv_icon view exists.
        loadImage(view, R.id.iv_icon, homeBean, 0);
        setTextViewText(view, R.id.tv_name, homeBean.getName());
        setTextViewText(view, R.id.tv_desc, homeBean.getDesc());
        setTextViewText(view, R.id.tv_content, homeBean.getContent());
        setTextViewText(view, R.id.tv_reply_num, homeBean.getReplyNum());
        // A reply tap forwards the bean and its bind-time position to adListener through
        // dispatchExposure.
        view.findViewById(R.id.layout_reply).setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dispatchExposure(view, homeBean, position);
            }
        });
        // With displayMode 1 no body listener is attached here, so any listener a recycled view
        // already had stays on it.
        if (displayMode != 1) {
            view.findViewById(R.id.rv_comment).setOnClickListener(new ViewClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Takes the activity from the clicked view's context; this local shadows the
                    // adapter's activity field.
                    Activity activity = (Activity) view.getContext();
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("homebean", homeBean);
                    activity.startActivity(intent);
                }
            });
        }
        // Builds a new LinearLayoutManager and CommentAdapter on every bind of a row that has
        // comments, and stores that adapter in commentAdapter.
        RecyclerView recyclerView = view.findViewById(R.id.item_container);
        if (homeBean.getCommentBeans() != null && homeBean.getCommentBeans().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            LogUtils.debug("getCommentBeans===", "" + homeBean.getCommentBeans().toString());
            commentAdapter = new CommentAdapter(activity, homeBean.getCommentBeans());
            recyclerView.setAdapter(commentAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the bean's URL into the row's WebView with JavaScript on. It keeps followed links
     * inside the same WebView and raises webPageLoaded when a page finishes.
     */
    private void bindWebItem(View view, HomeBean homeBean) {
        WebView  webView =view.findViewById(R.id.web);
        LogUtils.debug("getUrl==",homeBean.getUrl());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(homeBean.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The flag belongs to the adapter, not the row, so one finished page stops
                // bindWebItem for all web rows.
                webPageLoaded = true;
            }
        });
    }

    /**
     * Binds a TPYE_VIDEO_ONE row with a title coloured by read state, play time, price, thumbnail,
     * refresh time and share-type badge. Tapping the root opens video detail or the ad web page.
     */
    private void bindVideoOneItem(View view, HomeBean homeBean) {
        TextView tvtitle = view.findViewById(R.id.tv_title);
        if (homeBean.is_read()) {
            tvtitle.setTextColor(ContextCompat.getColor(activity, R.color.about_version));
        } else {
            tvtitle.setTextColor(ContextCompat.getColor(activity, R.color.bg_black));

        }

        LinearLayout ll_root = view.findViewById(R.id.ll_root);
        TextView tv_opt = view.findViewById(R.id.tv_opt);
        // These variables map to R.id.time and R.id.tv_money; R.id.tv_time and R.id.tv_show are
        // separate views that the refresh-time and top-flag steps use.
        TextView tv_time = view.findViewById(R.id.time);
        TextView tv_show = view.findViewById(R.id.tv_money);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        tvtitle.setText(homeBean.getTitle());
        tv_time.setText(homeBean.getPlaytime());
        tv_show.setText("被阅:" + homeBean
                .getPrice() + "元/次");
        // The thumbnail URL comes from getVideo_price, and default_1 shows while loading and on
        // error.
        Glide.with(activity).load(homeBean.getVideo_price()).placeholder(R.mipmap.default_1)
                .error(R.mipmap.default_1)
                .centerCrop().into(iv_icon);
        // The formatted refresh time goes into R.id.tv_time, separate from the play time in
        // R.id.time.
        if (homeBean.getRefreshTime() != null) {
            setTextViewText(view, R.id.tv_time, DateUtils.formatTime(homeBean.getRefreshTime()));

        }
        if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
            tv_opt.setText(activity.getString(R.string.hign_price));
            tv_opt.setTextColor(activity.getResources().getColor(R.color.white));
            tv_opt.setBackgroundResource(R.mipmap.gxs);
        } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
            tv_opt.setText(activity.getString(R.string.share_for_money));
            tv_opt.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            tv_opt.setBackgroundResource(R.color.white);

        } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            tv_opt.setText(activity.getString(R.string.advertising));
            tv_opt.setTextColor(activity.getResources().getColor(R.color.read_price));
            tv_opt.setBackgroundResource(R.drawable.item_radius);
            tv_opt.setPadding(8, 0, 8, 0);
        }
        // For top-flag rows the badge becomes the top label. The article source replaces the price
        // text in R.id.tv_money, the video date goes into R.id.tv_time, and R.id.tv_show is
        // hidden.
        if (homeBean.getTopFlag() == 1) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.top_flag));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.white));
            TextView tv_time2 = view.findViewById(R.id.tv_time);
            TextView tv_show2 = view.findViewById(R.id.tv_show);
            tv_show.setText(homeBean.getArticleFrom());
            tv_time2.setText(homeBean.getVideo_date());
            tv_show2.setVisibility(View.INVISIBLE);

        }
        // HIGH_SHARE and COMMON_SHARE open video detail; ADVERTISING_SHARE marks the bean read and
        // opens RecruitHowActivity with the url and title; any other share type does nothing on
        // tap.
        ll_root.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
                    openVideoDetail();
                } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
                    openVideoDetail();
                } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webviewBean = new WebviewBean();
                    webviewBean.setUrl(homeBean.getUrl());
                    webviewBean.setTitle(homeBean.getTitle());
                    intent.putExtra("url", webviewBean);
                    activity.startActivity(intent);

                }
            }

            private void openVideoDetail() {
                homeBean.setIs_read(true);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemRead(homeBean);
                }
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("videoBean", homeBean);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Binds a TPYE_VIDEO list row: title, play time, thumbnail, play count, a share-type badge
     * that doubles as the share button, and a root tap that opens detail or the ad page.
     */
    private void bindVideoListItem(View view, HomeBean homeBean, int position) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayout ll_root = view.findViewById(R.id.lv);
        TextView tv_opt = view.findViewById(R.id.tv_opt);
        TextView tv_time = view.findViewById(R.id.tv_video_time);
        tv_time.setText(homeBean.getPlaytime());
        TextView tv_value = view.findViewById(R.id.tv_show);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        tvTitle.setText(homeBean.getTitle());
        Glide.with(activity).load(homeBean.getVideo_price()).error(R.mipmap.default_1).centerCrop().into(iv_icon);
        // Shows the play count; ad rows replace it with the author name below when that name is
        // non-null.
        tv_value.setText(homeBean.getReadCount() + "播放");
        if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
            tv_opt.setText(activity.getString(R.string.hign_price));
            tv_opt.setTextColor(activity.getResources().getColor(R.color.white));
            tv_opt.setBackgroundResource(R.mipmap.gxs);
        } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
            tv_opt.setText(activity.getString(R.string.share_for_money));
            tv_opt.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            tv_opt.setBackgroundResource(R.color.white);

        } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            tv_opt.setText(activity.getString(R.string.advertising));
            tv_opt.setTextColor(activity.getResources().getColor(R.color.read_price));
            tv_opt.setBackgroundResource(R.drawable.item_radius);
            tv_opt.setPadding(8, 0, 8, 0);
            if (homeBean.getAuthorName() != null) {
                tv_value.setText(homeBean.getAuthorName());
            }
        }
        // Top-flag rows switch the badge to the top label and hide both tv_time and the count
        // text.
        if (homeBean.getTopFlag() == 1) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.top_flag));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.top_flag));
            TextView tv_time2 = view.findViewById(R.id.tv_time);
            tv_time2.setVisibility(View.INVISIBLE);
            tv_value.setVisibility(View.INVISIBLE);

        }
        // Unlike the other video binders, this handler opens the target without marking the bean
        // read, notifying or calling itemClickListener.
        ll_root.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("videoBean", homeBean);
                    activity.startActivity(intent);
                } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("videoBean", homeBean);
                    activity.startActivity(intent);
                } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webviewBean = new WebviewBean();
                    webviewBean.setUrl(homeBean.getUrl());
                    webviewBean.setTitle(homeBean.getTitle());
                    intent.putExtra("url", webviewBean);
                    activity.startActivity(intent);
                }
                // Logs the bean id on every tap, whichever branch ran.
                Log.d("HomeAdapter", "onNoDoubleClick: " + homeBean.getId());
            }
        });
        // The badge doubles as the share button: logged-in users reach shareListener, others go to
        // LoginActivity.
        tv_opt.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (LcApp.is_token) {
                    shareListener.onShareClick(homeBean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

    }

    private void bindVideoHeaderItem(View view, HomeBean homeBean, int position) {
        bindVideoInfo(view, homeBean, position);

    }

    /**
     * Fills the video header with date, title, play count and category name taken straight from
     * the bean.
     */
    private void bindVideoInfo(View view, HomeBean homeBean, int position) {
        TextView tv_read_count = view.findViewById(R.id.tv_read_count);
        TextView tv_title = view.findViewById(R.id.video_title);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_date = view.findViewById(R.id.video_date);
        tv_date.setText(homeBean.getVideo_date());
        tv_title.setText(homeBean.getTitle());
        tv_read_count.setText(homeBean.getReadCount() + "次播放");
        tv_type.setText(homeBean.getCategoryname());

    }

    /**
     * Binds the shared article fields, then loads image URLs 0, 1 and 2 from getPrice_url into the
     * three icons. The list needs three entries when all three views exist.
     */
    private void bindThreeImageItem(View view, HomeBean homeBean, int position) {
        bindCommonItem(view, homeBean, position);
        loadImage(view, R.id.iv_icon1, homeBean, 0);
        loadImage(view, R.id.iv_icon2, homeBean, 1);
        loadImage(view, R.id.iv_icon3, homeBean, 2);
    }

    private void bindOneImageItem(View view, HomeBean homeBean, int position) {
        bindCommonItem(view, homeBean, position);
        loadImage(view, R.id.iv_icon, homeBean, 0);
    }

    /**
     * Sets the header text, and shows the comment area only when getHas_comment() equals "yes"
     * exactly; null or any other value hides it.
     */
    private void bindHeaderItem(View view, HomeBean homeBean) {
        setTextViewText(view, R.id.tv_header, homeBean.getHeadContent());
        RelativeLayout rl_comment = view.findViewById(R.id.rl_comment);
        if (homeBean.getHas_comment() != null) {
            if (homeBean.getHas_comment().equals("yes")) {
                rl_comment.setVisibility(View.VISIBLE);
            } else {
                rl_comment.setVisibility(View.GONE);
            }
        } else {
            rl_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the fields shared by the one-image and three-image article rows: price, title coloured
     * by read state, read count, refresh time, and the share-type badge with its time and divider
     * visibility. A top-flag override and the tap handlers for the row and the badge follow.
     */
    private void bindCommonItem(final View view, final HomeBean homeBean, final int position) {
        setTextViewText(view, R.id.tv_show, "被阅:" + homeBean.getPrice() + "元/次");
        setTextViewText(view, R.id.tv_title, homeBean.getTitle());
        View divider = view.findViewById(R.id.about_line);
        TextView tvtitle = view.findViewById(R.id.tv_title);
        if (homeBean.is_read()) {
            tvtitle.setTextColor(ContextCompat.getColor(activity, R.color.about_version));
        } else {
            tvtitle.setTextColor(ContextCompat.getColor(activity, R.color.bg_black));

        }
        // The read count is followed by a fixed suffix; refresh time is written only when it is
        // non-null.
        setTextViewText(view, R.id.tv_read_count, homeBean.getReadCount() + "次阅读");
        if (homeBean.getRefreshTime() != null) {
            setTextViewText(view, R.id.tv_time, DateUtils.formatTime(homeBean.getRefreshTime()));
        }
        // The visibility set in these share-type branches only lasts for top-flag rows, because
        // the else further down sets tv_time and tv_show visible and hides the divider for all
        // others. For example, a HIGH_SHARE row with topFlag 0 ends with tv_time visible and no
        // divider.
        if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.hign_price));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.white));
            view.findViewById(R.id.tv_opt).setBackgroundResource(R.mipmap.gxs);
            TextView tv_time2 = view.findViewById(R.id.tv_time);
            tv_time2.setVisibility(View.INVISIBLE);
            if (homeBean.isDivision()) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.share_for_money));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.share_for_money));
            view.findViewById(R.id.tv_opt).setBackgroundResource(R.color.white);
            TextView tv_time2 = view.findViewById(R.id.tv_time);
            tv_time2.setVisibility(View.VISIBLE);

        } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.advertising));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.read_price));
            view.findViewById(R.id.tv_opt).setBackgroundResource(R.drawable.item_radius);
            view.findViewById(R.id.tv_opt).setPadding(8, 0, 8, 0);
            TextView tv_time2 = view.findViewById(R.id.tv_time);
            // Ad rows show the author name in place of the price text when it is non-null.
            if (homeBean.getAuthorName() != null) {
                setTextViewText(view, R.id.tv_show, homeBean.getAuthorName());
            }

            tv_time2.setVisibility(View.INVISIBLE);
        }

        TextView tv_time2 = view.findViewById(R.id.tv_time);
        TextView tv_show2 = view.findViewById(R.id.tv_show);
        // Top-flag rows show the top label, the article source and the video date, and keep the
        // divider only when isDivision() is true.
        if (homeBean.getTopFlag() == 1) {
            setTextViewText(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.top_flag));
            setTextViewColor(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.top_flag));
            tv_show2.setText(homeBean.getArticleFrom());
            tv_time2.setText(homeBean.getVideo_date());
            if (homeBean.isDivision()) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        } else {
            tv_time2.setVisibility(View.VISIBLE);
            tv_show2.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }
        // HIGH_SHARE and COMMON_SHARE rows mark the bean read, notify, report and open the
        // article. ADVERTISING_SHARE does the same but opens RecruitHowActivity with the url and
        // title.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeBean.getShareType() == HomeBean.HIGH_SHARE) {
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    openArticle(view, homeBean);
                } else if (homeBean.getShareType() == HomeBean.COMMON_SHARE) {
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    openArticle(view, homeBean);
                } else if (homeBean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webviewBean = new WebviewBean();
                    webviewBean.setUrl(homeBean.getUrl());
                    webviewBean.setTitle(homeBean.getTitle());
                    intent.putExtra("url", webviewBean);
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    activity.startActivity(intent);
                } else if (homeBean.getTopFlag() == 1) {
                    homeBean.setIs_read(true);
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemRead(homeBean);
                    }
                    openArticle(view, homeBean);
                }

            }
        });
        // The badge doubles as the share button; shareListener is called without a null check once
        // the token test passes.
        view.findViewById(R.id.tv_opt).setOnClickListener(new ViewClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (LcApp.is_token) {
                    shareListener.onShareClick(homeBean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Writes the text only when both the view and the content exist. Null or empty content leaves
     * the recycled text, so a bean with a null title keeps the previous row's title.
     */
    private void setTextViewText(View view, int resId, String content) {
        TextView textView = view.findViewById(resId);
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * Tolerates layouts that lack the view by doing nothing.
     */
    private void setTextViewColor(View view, int resId, int color) {
        TextView textView = view.findViewById(resId);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Same null-tolerant lookup, applied to a background resource.
     */
    private void setViewBackground(View container, int resId, int resourceId) {
        View view = container.findViewById(resId);
        if (view != null) {
            view.setBackgroundResource(resourceId);
        }
    }

    /**
     * Loads image URL number index from getPrice_url with default_1 as placeholder and error
     * image, a cross-fade and a centre crop. The list is read only when the ImageView exists, and
     * then index must be below its size or get() throws.
     */
    private void loadImage(View view, int resId, HomeBean homeBean, int index) {
        ImageView imageView = view.findViewById(resId);
        if (imageView != null) {
            LogUtils.debug("getPrice_url===", homeBean.getPrice_url().get(index));
            Glide.with(activity)
                    .load(homeBean.getPrice_url().get(index))
                    .placeholder(R.mipmap.default_1)
                    .crossFade()
                    .error(R.mipmap.default_1)
                    .centerCrop()
                    .into(imageView);
        }

    }

    /**
     * Takes the activity from the view's context and opens ArticleActivity with the bean under
     * "homebean".
     */
    public void openArticle(View view, HomeBean homeBean) {
        Activity activity = (Activity) view.getContext();
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra("homebean", homeBean);
        activity.startActivity(intent);


    }

    /**
     * Forwards the bean and its bind-time position to adListener.onItemPresent.
     */
    public void dispatchExposure(View view, HomeBean homeBean, int position) {
        adListener.onItemPresent(homeBean, position);
    }

    /**
     * Fills the row with the mobads native H5 ad view for this position's placement. It clears the
     * container, obtains the view from the manager singleton, detaches it from any old parent,
     * sizes it, adds it, requests an ad of that size and records an impression.
     */
    public void bindBaiduAd(View containerView, int position) {
        // 发起请求的一方,需要自己控制广告view的大小
        RelativeLayout rl = containerView
                .findViewById(R.id.native_outer_view);
        // Clearing the container first keeps a recycled row from stacking several ad views.
        rl.removeAllViews();

        // 构造广告view
        BaiduNativeH5AdView bdAdView = BaiduNativeH5AdViewManager.getInstance().getBaiduNativeH5AdView(activity, (BaiduNativeAdPlacement) items.get(position).getBaidu(), R.mipmap.recmd_blue_bidu);

        // If the returned view is still attached elsewhere, it is detached first, because addView
        // throws IllegalStateException for a child that already has a parent.
        if (bdAdView.getParent() != null) {
            ((ViewGroup) bdAdView.getParent()).removeView(bdAdView);
        }

        // Every ad callback is an empty override, so clicks, shows, failures and data loads cause
        // no action here.
        bdAdView.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFail(String message) {
            }

            @Override
            public void onAdDataLoaded() {
            }
        });
        //在rl中加入了baiduNativeH5AdView
        int displayW = activity.getResources().getDisplayMetrics().widthPixels
                - (int) (activity.getResources().getDimension(R.dimen.common_margin) * 2);

        // Height is half the width, truncated. For example, with 1080 px screen width and a
        // common_margin of 16 px: width = 1080 - 32 = 1048, height = 524.
        int displayH = (int) (displayW / 2.0);
        // The view's layout size matches the size sent in the request below.
        bdAdView.setLayoutParams(new RelativeLayout.LayoutParams(displayW, displayH));
        rl.addView(bdAdView);

        // The request carries the same width and height as the view, so the served ad fits the 2:1
        // box.
        bdAdView.makeRequest(
                new com.baidu.mobad.feeds.RequestParameters.Builder()
                        .setWidth(displayW)
                        .setHeight(displayH)
                        .build());
        // An impression is recorded on every bind of this row, right after the request.
        bdAdView.recordImpression();

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must be called before any comment row's reply area can be tapped, since dispatchExposure
     * does not test for null.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Implemented by the host to share a bean; called only after the LcApp.is_token check passes.
     */
    public interface ShareListener {
        void onShareClick(HomeBean homeBean);
    }

    /**
     * onItemRead follows a bean being marked read and the list being notified; onRefresh comes
     * from the READ_NOW row.
     */
    public interface ItemClickListener {
        void onItemRead(HomeBean homeBean);

        void onRefresh(HomeBean homeBean);
    }

    /**
     * Receives the bean and bind-time position when a comment row's reply area is tapped.
     */
    public interface AdListener {
        void onItemPresent(HomeBean homeBean, int position);
    }

    /**
     * Inner, non-static holder, so bind can read the adapter's items and call its private binders
     * directly.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * Re-reads the bean at position and dispatches on its type, the same code getItemViewType
         * returned. FOOT rows and any type without a branch, such as the divider, bind nothing.
         */
        public void bind(int position) {
            final HomeBean homeBean = items.get(position);
            int viewType = homeBean.getType();
            if (viewType == HomeBean.TPYE_HEAD) {
                bindHeaderItem(rootView, homeBean);
            } else if (viewType == HomeBean.FOOT) {
                // 无数据项无需绑定

            } else if (viewType == HomeBean.TPYE_ONE) {
                bindOneImageItem(rootView, homeBean, position);
            } else if (viewType == HomeBean.TPYE_THREE) {
                bindThreeImageItem(rootView, homeBean, position);
            } else if (viewType == HomeBean.TPYE_VIDEO) {
                bindVideoListItem(rootView, homeBean, position);
            } else if (viewType == HomeBean.TPYE_VIDEO_ONE) {
                bindVideoOneItem(rootView, homeBean);
            } else if (viewType == HomeBean.TPYE_VIDEOTITLE) {
                bindVideoHeaderItem(rootView, homeBean, position);
            } else if (viewType == HomeBean.TPYE_WEB) {
                // After any web page has finished loading, web rows are not rebound, so the
                // WebView keeps its page.
                if (!webPageLoaded) {
                    bindWebItem(rootView, homeBean);
                }
            } else if (viewType == HomeBean.TPYE_COMMENT) {
                bindCommentItem(rootView, homeBean, position);
            } else if (viewType == HomeBean.MORE) {
                bindFinishButton(rootView, homeBean, position);
            } else if (viewType == HomeBean.READ_NOW) {
                // The label and refresh listener are set only when the bean has a refresh time;
                // otherwise the recycled row's text and listener stay.
                if (homeBean.getRefreshTime() != null) {
                    setTextViewText(rootView, R.id.time_tv, "刚刚看到这里，点击刷新");
                    LinearLayout ll_read = rootView.findViewById(R.id.ll_read);
                    ll_read.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls itemClickListener without a null check, so the host must set
                            // it before this row can be tapped.
                            itemClickListener.onRefresh(homeBean);
                        }
                    });


                }

            } else if (viewType == HomeBean.VIDEO) {
                bindVideoItem(rootView, homeBean);
            } else if (viewType == HomeBean.ADVERTISING_BAI_ABOUT) {
                // Ad row with one image: title, image URL 0 from getPrice_url, and a root tap that
                // passes the tapped layout to the bean's getResponse().handleClick.
                setTextViewText(rootView, R.id.tv_title, homeBean.getTitle());
                ImageView iv_tanx_top = rootView.findViewById(R.id.iv_icon);
                Glide.with(activity).load(homeBean.getPrice_url().get(0)).placeholder(R.mipmap.default_1).error(R.mipmap.default_1)
                        .crossFade().centerCrop().into(iv_tanx_top);
                LinearLayout ll_root = rootView.findViewById(R.id.ll_root);
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeBean.getResponse().handleClick(ll_root);
                    }
                });

            } else if (viewType == HomeBean.ADVERTISING_BAI) {
                // The H5 ad placement reads its data from items at this position inside
                // bindBaiduAd.
                bindBaiduAd(rootView, position);
            } else if (viewType == HomeBean.ADVERTISING_BAI_THREE) {
                // Ad row with three images: title plus URLs 0 to 2, and a tap on relativeLayout
                // that passes that layout to getResponse().handleClick.
                setTextViewText(rootView, R.id.tv_title, homeBean.getTitle());
                loadImage(rootView, R.id.iv_icon1, homeBean, 0);
                loadImage(rootView, R.id.iv_icon2, homeBean, 1);
                loadImage(rootView, R.id.iv_icon3, homeBean, 2);
                RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeBean.getResponse().handleClick(relativeLayout);
                    }
                });
            }


        }


    }
}
