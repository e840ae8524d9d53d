/*
 * Adapts a list of HomeBean records into the rows of the home feed, where each record's type picks
 * both the layout inflated in onCreateViewHolder and the binder HomeViewHolder.bind calls for it.
 * setData replaces the list and search keyword, and appendData adds a page onto the same list.
 * Article and video binders highlight the keyword in titles and style a badge by share type.
 * Tapping a row marks its record read, redraws the list and opens a detail, article or
 * advertisement screen. Share buttons go through ShareListener when LcApp.is_token is set and open
 * the login screen otherwise.
 */
package com.valnevio.news.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.video.VideoDetailActivity;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ViewClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter<HomeAdapter2.HomeViewHolder> {
    /**
     * Host activity, used as the Glide scope, the source of colors and strings, and the context
     * for every screen launched from a row.
     */
    private FragmentActivity activity;


    /**
     * Held by reference: setData stores the caller's list, and appendData adds into that same
     * list, so the caller sees the added items too.
     */
    private List<HomeBean> homeList;
    /**
     * Replaced each time a comment row with replies is bound, so it refers only to the most
     * recently bound comment row's adapter.
     */
    CommentAdapter commentAdapter;
    /**
     * Shared by all web rows: once any page finishes loading, bind skips bindWebItem for every web
     * row after that, so a web view keeps whatever page it already shows.
     */
    boolean webLoaded;

    /**
     * Only the activity is set here; setData must run before the list is used, because appendData
     * and getItemViewType read homeList directly.
     */
    public HomeAdapter2 (FragmentActivity act) {
        activity = act;
    }
    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each HomeBean type constant maps to one layout; getItemViewType passes the record's type
        // through unchanged, so viewType here is the same value bind later dispatches on.
        if (viewType == HomeBean.TPYE_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_head, parent, false);
        } else if (viewType == HomeBean.TPYE_ONE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_for_one, parent, false);
        } else if (viewType == HomeBean.TPYE_THREE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_for_three, parent, false);
        } else if (viewType == HomeBean.TPYE_VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_video, parent, false);
        }else if (viewType == HomeBean.TPYE_WEB) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_web, parent, false);
        } else if (viewType == HomeBean.TPYE_COMMENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_comment, parent, false);
        } else if (viewType == HomeBean.TPYE_VIDEOTITLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_head, parent, false);
        } else if (viewType == HomeBean.FOOT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_item, parent, false);
        } else if (viewType == HomeBean.MORE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_data_item, parent, false);
        }  else if (viewType == HomeBean.VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_item_home, parent, false);
        }else if (viewType == HomeBean.TPYE_VIDEO_ONE){
            LogUtils.print("yyyyyyyyyyyyyyyy","hhhhhhhhhhhhh444444444444444");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_video_one, parent, false);

        }else {
            // Any type not matched above, including a divider type, gets the divider layout, and
            // bind leaves that row unbound.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_item_devider, parent, false);
        }

        // The holder keeps only the root view; each binder looks up its child views again on every
        // bind.
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // All binding is delegated to the holder so it can read homeList at the current position.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list.
        return homeList == null ? 0 : homeList.size();
    }

    /**
     * Replaces the whole list and the highlight keyword, then redraws every row with
     * notifyDataSetChanged.
     */
    public void setData(List<HomeBean> list, String keyW) {
        this.homeList  = list;
        this.keyword = keyW;
        notifyDataSetChanged();
    }

    /**
     * Requires that setData has already stored a non-null list, since its size is read first.
     */
    public void appendData(List<HomeBean> list, String keyW) {
        this.keyword = keyW;
        int len = homeList.size();
        homeList.addAll(list);
        // Only the new range is announced, starting at the old size: with 10 rows and 5 appended,
        // positions 10 to 14 are inserted.
        notifyItemRangeInserted(len, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the record's own type as the view type, which is what lets onCreateViewHolder
        // choose the matching layout.
        return homeList.get(position).getType();
    }

    /**
     * Inner (non-static) holder so bind can read homeList and call the adapter's private binders.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        public HomeViewHolder(View view) {
            super(view);
            rootView = view;
        }

        /**
         * Dispatches on the same type that selected the layout, so each binder only ever sees
         * views inflated from its own layout.
         */
        public void bind(int position) {
            HomeBean home = homeList.get(position);
            int type = home.getType();
            if (type == HomeBean.TPYE_HEAD) {
                bindHeadItem(rootView, home);
            } else if (type == HomeBean.FOOT) {
                // Footer rows have a static layout and need no data.
                return;
            } else  if (type == HomeBean.TPYE_ONE) {
                bindOneImageItem(rootView, home, position);
            } else if (type == HomeBean.TPYE_THREE) {
                bindThreeImageItem(rootView, home, position);
            } else if (type == HomeBean.TPYE_VIDEO) {
                bindVideoSmallItem(rootView, home);
            } else if(type==HomeBean.TPYE_VIDEO_ONE){
                LogUtils.print("yyyyyyyyyyyyyyyy","hhhhhhhhhhhhh555555555555");
                bindVideoCard(rootView,home);
            }
            else if (type == HomeBean.TPYE_VIDEOTITLE) {
                bindVideoHead(rootView, home);
            } else if (type == HomeBean.TPYE_WEB) {
                // Skipped after webLoaded is set, which keeps a finished page from being reloaded
                // on every rebind.
                if (!webLoaded) {
                    bindWebItem(rootView, home);
                }
            } else if (type == HomeBean.TPYE_COMMENT) {
                bindCommentItem(rootView, home, position);
            } else if (type == HomeBean.MORE) {
                bindFinishItem(rootView, home, position);
            } else if (type == HomeBean.VIDEO) {
                bindVideoListItem(rootView, home, position);
            }
        }
    }


    /**
     * Binds the single video card: title, play time, price label and thumbnail, a badge styled by
     * share type, and a card tap that routes by share type.
     */
    private void bindVideoCard(View view, final HomeBean bean) {
        TextView title = view.findViewById(R.id.tv_title);
        LinearLayout llcard = view.findViewById(R.id.ll_root);
        TextView optBtn = view.findViewById(R.id.tv_opt);
        TextView tvTime = view.findViewById(R.id.time);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        ImageView icon = view.findViewById(R.id.iv_icon);
        title.setText(bean.getTitle());
        tvTime.setText(bean.getPlaytime());
        // The label is the price from getPrice with fixed text around it, so a price of 0.5 shows
        // as the prefix, 0.5 and the suffix.
        tvMoney.setText( "好友阅读:" + bean.getPrice() + "元/次");
        // The thumbnail URL comes from getVideo_price; default_1 shows while loading and when
        // loading fails.
        Glide.with(activity)
                .load(bean.getVideo_price())
                .placeholder(R.mipmap.default_1)
                .error(R.mipmap.default_1)
                .centerCrop().into(icon);

        // The formatted refresh time goes to tv_time, a different view from the play time set on
        // time above.
        if (bean.getRefreshTime() != null) {
            setTextIfPresent(view, R.id.tv_time, DateUtils.formatTime(bean.getRefreshTime()));
        }
        // High-share badges use the gxs image as background with white text; common-share badges
        // get a white background; advertisement badges get the rounded item_radius background and
        // 8 pixels of horizontal padding.
        if (bean.getShareType() == HomeBean.HIGH_SHARE) {
            optBtn.setText(activity.getString(R.string.hign_price));
            optBtn.setTextColor(activity.getResources().getColor(R.color.white));
            optBtn.setBackgroundResource(R.mipmap.gxs);
        } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
            optBtn.setText(activity.getString(R.string.share_for_money));
            optBtn.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            optBtn.setBackgroundResource(R.color.white);
        } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            optBtn.setText(activity.getString(R.string.advertising));
            optBtn.setTextColor(activity.getResources().getColor(R.color.read_price));
            optBtn.setBackgroundResource(R.drawable.item_radius);
            optBtn.setPadding(8, 0, 8, 0);
        }
        llcard.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // High and common share types both open VideoDetailActivity with the record under
                // "videoBean"; other share types besides advertising do nothing on tap.
                if (bean.getShareType() == HomeBean.HIGH_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    // The record is marked read and the list redrawn before leaving, so the title
                    // shows in the read color on return.
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    // Advertisements open RecruitHowActivity with a WebviewBean carrying the
                    // record's URL and title under the "url" extra.
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webBean = new WebviewBean();
                    webBean.setUrl(bean.getUrl());
                    webBean.setTitle(bean.getTitle());
                    intent.putExtra("url", webBean);
                    activity.startActivity(intent);

                }
            }
        });
    }


    // 首页视频item
    private void bindVideoListItem(View view, final HomeBean bean, int position) {
        // A recycled holder may still hold a player from an earlier row, so it is released before
        // the new record is bound.
        JCVideoPlayerStandard player = view.findViewById(R.id.player_list_video);
        if (player != null) {
            player.release();
        }

        TextView titleText = view.findViewById(R.id.tv_title);
        // Read records show their title in the about_version color and unread ones in bg_black;
        // both branches set it so recycled rows never keep the previous color.
        if (bean.is_read()) {
            titleText.setTextColor(ContextCompat.getColor(activity, R.color.about_version));
        } else {
            titleText.setTextColor(ContextCompat.getColor(activity, R.color.bg_black));
        }

        ImageView shareImg = view.findViewById(R.id.video_share);
        TextView tvPlayCount = view.findViewById(R.id.tv_play_count);
        tvPlayCount.setText(bean.getReadCount() + "次播放");
        // A holder recycled from an advertisement row has them hidden.
        tvPlayCount.setVisibility(View.VISIBLE);
        shareImg.setVisibility(View.VISIBLE);
        TextView tvReadPriceCount = view.findViewById(R.id.tv_read_price);
        // The price label is overwritten with the author name for advertisements that have one.
        tvReadPriceCount.setText( "好友阅读: " + bean.getPrice() + "元/次");
        TextView tvTime = view.findViewById(R.id.tv_play_time);
        TextView tvShareForMoney = view.findViewById(R.id.tv_share_for_money);
        // High share only changes text and color, while common share also sets a white background
        // and advertising sets the rounded background with padding.
        if (bean.getShareType() == HomeBean.HIGH_SHARE) {
            tvShareForMoney.setText(activity.getResources().getString(R.string.hign_price));
            tvShareForMoney.setTextColor(activity.getResources().getColor(R.color.hign_price));
        } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
            tvShareForMoney.setText(activity.getResources().getString(R.string.share_for_money));
            tvShareForMoney.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            tvShareForMoney.setBackgroundResource(R.color.white);
        } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            tvShareForMoney.setText(activity.getResources().getString(R.string.advertising));
            tvShareForMoney.setTextColor(activity.getResources().getColor(R.color.read_price));
            tvShareForMoney.setBackgroundResource(R.drawable.item_radius);
            tvShareForMoney.setPadding(8, 0, 8, 0);
            if (bean.getAuthorName() != null) {
                tvReadPriceCount.setText(bean.getAuthorName());
            }
            // INVISIBLE rather than GONE keeps the hidden views' space, so advertisement rows keep
            // the same layout as video rows.
            tvPlayCount.setVisibility(View.INVISIBLE);
            shareImg.setVisibility(View.INVISIBLE);

        }

        // Without a play time, the view keeps whatever text it already had.
        if (bean.getPlaytime() != null) {
            LogUtils.printValue("========", bean.getPlaytime());
            tvTime.setText(bean.getPlaytime());
        }

        // The match is case-sensitive here, unlike bindArticleItem: for the title "Daily news
        // roundup" and keyword "news", i is 6 and the span covers characters 6 to 10.
        int i = bean.getTitle().indexOf(keyword);

        ColorStateList c = ColorStateList.valueOf(activity.getResources().getColor(R.color.setting_exit_color));
        SpannableStringBuilder builder = new SpannableStringBuilder(bean.getTitle());
        // The plain title is shown first so rows without a match still get their text.
        titleText.setText(builder);
        if(i != -1){

            // The span sets a normal-style face at 18 dp converted to pixels and the
            // setting_exit_color color; family and link color are left null.
            builder.setSpan(new TextAppearanceSpan(null, 0, DeviceUtils.dpToPx(18), c, null), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Set again after the span is added so the text view shows the highlighted builder.
            titleText.setText(builder);
        }

        // The player is set up and the thumbnail loaded only when there are content URLs.
        if (bean.getContentUrls() != null) {
            // Sets up the player with the content URLs, 0 as the second argument and an empty
            // title, then loads the image at getVideo_price into the player's thumbnail.
            player.setUp(
                    bean.getContentUrls(),
                    0,
                    "");
            Glide.with(activity)
                    .load(bean.getVideo_price())
                    .centerCrop().into(player.thumbImageView);
        }

        // Taps on the thumbnail route the same way as the card taps in bindVideoCard, marking the
        // record read first.
        player.thumbImageView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (bean.getShareType() == HomeBean.HIGH_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webBean = new WebviewBean();
                    webBean.setUrl(bean.getUrl());
                    webBean.setTitle(bean.getTitle());
                    intent.putExtra("url", webBean);
                    activity.startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.video_share).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Logged-in users get the share callback; everyone else is sent to LoginActivity.
                // setShareListener must have been called before a logged-in user taps share.
                if (LcApp.is_token) {
                    shareListener.onShareClick(bean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Same routing by shareType: 2 opens RecruitHowActivity, and every other value opens the
        // video detail screen.
        view.findViewById(R.id.video_item).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (bean.getShareType() == HomeBean.HIGH_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webBean = new WebviewBean();
                    webBean.setUrl(bean.getUrl());
                    webBean.setTitle(bean.getTitle());
                    intent.putExtra("url", webBean);
                    activity.startActivity(intent);

                } else {
                    // The whole item also opens the video detail screen for share types matched by
                    // none of the three branches above.
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                }

            }
        });
    }

    // 点击请求加载完毕
    private void bindFinishItem(View view, final HomeBean bean, int position) {
        // The tap posts a RefreshEvent on the default EventBus before finishing the host activity,
        // so subscribers get the event while the activity is being closed.
        RelativeLayout llFinish = view.findViewById(R.id.rv_finish);
        llFinish.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventBus.getDefault().post(new RefreshEvent());
                activity.finish();
            }
        });
    }

    // 绑定评论
    private void bindCommentItem(View viewHolder, final HomeBean bean, int position) {
        // The hot label takes precedence when both flags are set; with neither flag, tv_hot is
        // left in whatever state the holder already had.
        if (bean.isShowHotComment()) {
            viewHolder.findViewById(R.id.tv_hot).setVisibility(View.VISIBLE);
            setTextIfPresent(viewHolder, R.id.tv_hot, viewHolder.getContext().getResources().getString(R.string.hot_comment));
            setBackgroundById(viewHolder, R.id.tv_hot, R.drawable.hot_comment_bg);
        } else if (bean.isShowLatestComment()) {
            viewHolder.findViewById(R.id.tv_hot).setVisibility(View.VISIBLE);
            setTextIfPresent(viewHolder, R.id.tv_hot, viewHolder.getContext().getResources().getString(R.string.latest_comment));
            setBackgroundById(viewHolder, R.id.tv_hot, R.drawable.latest_comment_bg);
        }
        // The commenter's avatar is the first entry of getPrice_url.
        loadImageAt(viewHolder, R.id.iv_icon, bean, 0);

        setTextIfPresent(viewHolder, R.id.tv_name, bean.getName());
        setTextIfPresent(viewHolder, R.id.tv_desc, bean.getDesc());
        setTextIfPresent(viewHolder, R.id.tv_content, bean.getContent());
        // Fields with empty or null text are skipped by setTextIfPresent and keep the holder's
        // earlier text.
        setTextIfPresent(viewHolder, R.id.tv_reply_num, bean.getReplyNum());

        // Tapping the reply area forwards the record and its position to itemClickListener, which
        // must be assigned before then.
        viewHolder.findViewById(R.id.layout_reply).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                notifyItemClick(viewHolder, bean, position);
            }
        });

        // With viewMode 1, no listener is attached here to open CommentActivity; any other value
        // attaches one that opens it with the record under "homebean".
        if (viewMode != 1) {
            viewHolder.findViewById(R.id.rv_comment).setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The context of the tapped view is cast to Activity so the comment screen is
                    // started from the host activity.
                    Activity ac = (Activity) v.getContext();
                    Intent intent = new Intent(ac, CommentActivity.class);
                    intent.putExtra("homebean", bean);
                    ac.startActivity(intent);
                }
            });
        }

        RecyclerView container = viewHolder.findViewById(R.id.item_container);
        // Rows with a null or empty reply list hide the nested list entirely.
        if (bean.getCommentBeans() == null || bean.getCommentBeans().size() <= 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            container.setLayoutManager(new LinearLayoutManager(activity));
            LogUtils.printValue("getCommentBeans===", ""+bean.getCommentBeans().toString());
            // Each bind builds a new vertical LinearLayoutManager and a new CommentAdapter, so the
            // nested list always reflects this record's replies.
            commentAdapter = new CommentAdapter(activity, bean.getCommentBeans());
            container.setAdapter(commentAdapter);
        }
    }

    // 绑定网页item
    private void bindWebItem(View view, final HomeBean bean) {
        // Loads the record's URL into the row's WebView with JavaScript on; links stay inside the
        // same WebView.
        WebView web = view.findViewById(R.id.web);

        LogUtils.printValue("getUrl==", bean.getUrl());

        WebSettings ws = web.getSettings();
        ws.setJavaScriptEnabled(true);
        web.loadUrl(bean.getUrl());
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Marks every web row as loaded, which stops bind from calling this method again
                // for any web row.
                webLoaded = true;
            }
        });
    }

    /**
     * Binds the small video row: keyword-highlighted title, read color, thumbnail, play count or
     * author, a badge by share type, and tap and share handlers.
     */
    private void bindVideoSmallItem(final View view, final HomeBean bean) {
        TextView title = view.findViewById(R.id.tv_title);
        RelativeLayout rv = view.findViewById(R.id.rv);
        TextView optBtn = view.findViewById(R.id.tv_opt);
        TextView timeText = view.findViewById(R.id.tv_video_time);
        timeText.setText(bean.getPlaytime());
        TextView totalText = view.findViewById(R.id.tv_show);
        ImageView icon = view.findViewById(R.id.iv_icon);

        // Case-sensitive, like bindVideoListItem; on no match the builder is set without a span.
        int i = bean.getTitle().indexOf(keyword);

        ColorStateList c = ColorStateList.valueOf(activity.getResources().getColor(R.color.setting_exit_color));
        SpannableStringBuilder builder = new SpannableStringBuilder(bean.getTitle());
        // highlight the keyword only when the title contains it
        if (i != -1) {
            builder.setSpan(new TextAppearanceSpan(null, 0, DeviceUtils.dpToPx(18), c, null), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        title.setText(builder);

        // Unread titles here use common_bg_black, while article and video list rows use bg_black.
        if (bean.is_read()) {
            title.setTextColor(ContextCompat.getColor(activity, R.color.about_version));
        } else {
            title.setTextColor(ContextCompat.getColor(activity, R.color.common_bg_black));
        }

        // Thumbnail from getVideo_price with the default_1 placeholder and error image, faded in
        // and center-cropped.
        Glide.with(activity)
                .load(bean.getVideo_price())
                .placeholder(R.mipmap.default_1)
                .crossFade()
                .error(R.mipmap.default_1)
                .centerCrop().into(icon);
        totalText.setText(bean.getReadCount() + "播放");
        if (bean.getShareType() == HomeBean.HIGH_SHARE) {
            optBtn.setText(activity.getString(R.string.hign_price));
            optBtn.setTextColor(activity.getResources().getColor(R.color.white));
            optBtn.setBackgroundResource(R.mipmap.gxs);
        } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
            optBtn.setText(activity.getString(R.string.share_for_money));
            optBtn.setTextColor(activity.getResources().getColor(R.color.share_for_money));
            optBtn.setBackgroundResource(R.color.white);
        } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            optBtn.setText(activity.getString(R.string.advertising));
            optBtn.setTextColor(activity.getResources().getColor(R.color.read_price));
            optBtn.setBackgroundResource(R.drawable.item_radius);
            optBtn.setPadding(8, 0, 8, 0);
            // For advertisements, the play count text is replaced by the author name when one is
            // present.
            if (bean.getAuthorName() != null) {
                totalText.setText(bean.getAuthorName());
            }
        }

        // Same routing as the video card: high and common share open VideoDetailActivity,
        // advertising opens RecruitHowActivity, and any other share type does nothing.
        rv.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (bean.getShareType() == HomeBean.HIGH_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent readintent = new Intent(activity, VideoDetailActivity.class);
                    readintent.putExtra("videoBean", bean);
                    activity.startActivity(readintent);
                } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    bean.setIs_read(true);
                    notifyDataSetChanged();
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webBean = new WebviewBean();
                    webBean.setUrl(bean.getUrl());
                    webBean.setTitle(bean.getTitle());
                    intent.putExtra("url", webBean);
                    activity.startActivity(intent);

                }

            }
        });
        // The badge doubles as the share button, gated on LcApp.is_token like the other share
        // buttons.
        optBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    shareListener.onShareClick(bean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * The video header row shows only the details bindVideoInfo fills in.
     */
    private void bindVideoHead(final View view, final HomeBean bean) {
        bindVideoInfo(view, bean);
    }

    /**
     * Fills date, title, play count and category name straight from the record, with no checks for
     * null or empty values.
     */
    private void bindVideoInfo(final View view, final HomeBean bean) {
        TextView tvReadCount = view.findViewById(R.id.tv_read_count);
        TextView video_title = view.findViewById(R.id.video_title);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView video_date = view.findViewById(R.id.video_date);

        video_date.setText(bean.getVideo_date());
        video_title.setText(bean.getTitle());
        tvReadCount.setText(bean.getReadCount()+"次播放");
        tv_type.setText(bean.getCategoryname());
    }

    /**
     * Binds the shared article fields, then loads entries 0, 1 and 2 of getPrice_url, so the list
     * must hold at least three URLs.
     */
    private void bindThreeImageItem(View view, final HomeBean bean, int position) {
        bindArticleItem(view, bean, position);

        // Each call is skipped if its image view is missing from the layout.
        loadImageAt(view, R.id.iv_icon1, bean, 0);
        loadImageAt(view, R.id.iv_icon2, bean, 1);
        loadImageAt(view, R.id.iv_icon3, bean, 2);
    }

    /**
     * Binds the shared article fields, then loads the first entry of getPrice_url, which must not
     * be empty.
     */
    private void bindOneImageItem(View view, final HomeBean bean, int position) {
        bindArticleItem(view, bean, position);

        loadImageAt( view, R.id.iv_icon, bean, 0);
    }

    /**
     * Sets the header text when present, and shows the comment section only for a has_comment
     * value of exactly "yes".
     */
    private void bindHeadItem(View view, final HomeBean bean) {
        setTextIfPresent(view, R.id.tv_header, bean.getHeadContent());
        RelativeLayout rlComment = view.findViewById(R.id.rl_comment);
        // A null value and any value other than "yes", including a different letter case, both
        // hide the comment section.
        if (bean.getHas_comment() != null) {
            if (bean.getHas_comment().equals("yes")) {
                rlComment.setVisibility(View.VISIBLE);
            } else {
                rlComment.setVisibility(View.GONE);
            }
        } else {
            rlComment.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the view unchanged when it is missing or the text is null or empty, so a recycled row
     * keeps its earlier text in that case.
     */
    private void setTextIfPresent(View viewHolder, int id, String text) {
        TextView textView = viewHolder.findViewById(id);
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Takes an already resolved color value, not a resource ID; a missing view is ignored.
     */
    private void setTextColorById(View viewHolder, int id, int color) {
        TextView textView = viewHolder.findViewById(id);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Takes a drawable or color resource ID; a missing view is ignored.
     */
    private void setBackgroundById(View viewHolder, int id, int resId) {
        View view = viewHolder.findViewById(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * index must be below the size of getPrice_url.
     */
    private void loadImageAt(View viewHolder, int id, HomeBean bean, int index) {
        // The index selects one URL from getPrice_url; default_1 shows while loading and on error,
        // and the image is faded in and center-cropped.
        ImageView imageView = viewHolder.findViewById(id);

        if (imageView != null) {
            Glide.with(activity)
                    .load(bean.getPrice_url().get(index))
                    .crossFade()
                    .placeholder(R.mipmap.default_1)
                    .error(R.mipmap.default_1).centerCrop()
                    .into(imageView);
        }
    }


    /**
     * Shared by the one-image and three-image rows: price label, read color, keyword highlight,
     * read count, time, a badge by share type, and tap and share handlers.
     */
    private void bindArticleItem(final View view, final HomeBean bean, int position) {
        // Replaced by the author name for advertisements that have one.
        setTextIfPresent(view, R.id.tv_show, "好友阅读:" + bean.getPrice() + "元/次");
        TextView title = view.findViewById(R.id.tv_title);

        if (bean.is_read()) {
            title.setTextColor(ContextCompat.getColor(activity, R.color.about_version));
        } else {
            title.setTextColor(ContextCompat.getColor(activity, R.color.bg_black));
        }

        // Unlike the video binders, this match ignores case: for the title "Android Tips" and
        // keyword "tips", i is 8, and the span runs from 8 to 8 plus the keyword's length.
        int i = bean.getTitle().toLowerCase().indexOf(keyword.toLowerCase());
        LogUtils.printValue("i=========", i);

        // The plain title is set first and replaced by a highlighted copy only when the keyword is
        // found.
        title.setText(bean.getTitle());
        if (i != -1) {
            ColorStateList c = ColorStateList.valueOf(activity.getResources().getColor(R.color.setting_exit_color));
            SpannableStringBuilder builder = new SpannableStringBuilder(bean.getTitle());
            builder.setSpan(new TextAppearanceSpan(null, 0, DeviceUtils.dpToPx(18), c, null),
                    i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            title.setText(builder);
        }
        setTextIfPresent(view, R.id.tv_read_count, bean.getReadCount() + "次阅读");
        if (bean.getRefreshTime() != null) {
            setTextIfPresent(view, R.id.tv_time, DateUtils.formatTime(bean.getRefreshTime()));
        }

        // The time view is hidden for high-share and advertisement rows and shown for common-share
        // rows; each branch sets it, because holders are reused across share types.
        if (bean.getShareType() == HomeBean.HIGH_SHARE) {
            setTextIfPresent(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.hign_price));
            setTextColorById(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.white));
            view.findViewById(R.id.tv_opt).setBackgroundResource(R.mipmap.gxs);
            TextView timeText = view.findViewById(R.id.tv_time);
            // INVISIBLE keeps the time's space so the row layout does not shift between share
            // types.
            timeText.setVisibility(View.INVISIBLE);
        } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
            setTextIfPresent(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.share_for_money));
            setTextColorById(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.share_for_money));
            view.findViewById(R.id.tv_opt).setBackgroundResource(R.color.white);
            TextView timeText = view.findViewById(R.id.tv_time);
            timeText.setVisibility(View.VISIBLE);

        } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
            setTextIfPresent(view, R.id.tv_opt, view.getContext().getResources().getString(R.string.advertising));
            setTextColorById(view, R.id.tv_opt, view.getContext().getResources().getColor(R.color.read_price));
            view.findViewById(R.id.tv_opt).setBackgroundResource(R.drawable.item_radius);
            view.findViewById(R.id.tv_opt).setPadding(8, 0, 8, 0);
            TextView timeText = view.findViewById(R.id.tv_time);
            if (bean.getAuthorName() != null) {
                setTextIfPresent(view, R.id.tv_show, bean.getAuthorName());
            }
            timeText.setVisibility(View.INVISIBLE);

        }
        // The whole row is clickable; other share types besides the three matched here do nothing
        // on tap.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (bean.getShareType() == HomeBean.HIGH_SHARE) {
                    bean.setIs_read(true);
                    // Qualified with HomeBean's outer adapter because the call runs inside the
                    // anonymous listener; the redraw shows the title in its read color.
                    HomeAdapter2.this.notifyDataSetChanged();
                    openArticle(view, bean);
                } else if (bean.getShareType() == HomeBean.COMMON_SHARE) {
                    bean.setIs_read(true);
                    HomeAdapter2.this.notifyDataSetChanged();
                    openArticle(view, bean);
                } else if (bean.getShareType() == HomeBean.ADVERTISING_SHARE) {
                    bean.setIs_read(true);
                    HomeAdapter2.this.notifyDataSetChanged();
                    Intent intent = new Intent(activity, RecruitHowActivity.class);
                    WebviewBean webBean = new WebviewBean();
                    webBean.setUrl(bean.getUrl());
                    webBean.setTitle(bean.getTitle());
                    intent.putExtra("url", webBean);
                    activity.startActivity(intent);
                }
            }
        });

        // Uses the same login check as the video share buttons before calling shareListener.
        view.findViewById(R.id.tv_opt).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (LcApp.is_token) {
                    shareListener.onShareClick(bean);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts ArticleActivity from the tapped view's context, which must be an Activity, passing
     * the record under "homebean".
     */
    public void openArticle(View v, HomeBean bean) {
        Activity ac = (Activity) v.getContext();
        Intent intent = new Intent(ac, ArticleActivity.class);
        intent.putExtra("homebean", bean);
        ac.startActivity(intent);
    }

    /**
     * Receives the record and position when a comment row's reply area is tapped.
     */
    public interface ItemClickListener {
        public void onItemClick(HomeBean bean, int pos);
    }

    /**
     * Must be assigned before a reply area is tapped, because notifyItemClick calls it directly.
     */
    ItemClickListener itemClickListener;

    /**
     * Passes only the record and position to itemClickListener; the view argument is not
     * forwarded.
     */
    public void notifyItemClick(View v, HomeBean bean, int pos) {
        itemClickListener.onItemClick(bean, pos);
    }

    /**
     * Implemented by the host to handle share taps from logged-in users.
     */
    public interface ShareListener {
        public void onShareClick(HomeBean bean);
    }

    /**
     * Called directly by every share button handler once LcApp.is_token is set.
     */
    ShareListener shareListener;

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }


    /**
     * 0 by default; 1 stops comment rows from attaching the tap that opens CommentActivity.
     */
    int viewMode = 0;
    /**
     * Set by setData and appendData and read by every title highlight; binders call indexOf with
     * it, so a value is expected before rows are bound.
     */
    String keyword;
}
