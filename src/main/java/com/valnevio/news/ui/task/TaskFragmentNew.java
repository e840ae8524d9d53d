/*
 * Shows the task hall screen: a banner of activity images, a flipping notice of recent
 * withdrawals, a newbie task list, a daily task list and a falling-coin animation over a header
 * image. loadTaskStates builds both lists from a JSON task catalogue kept in PreferenceStore, then
 * filters them and marks items done from the server's task state reply; newTasks and dailyTasks
 * are the data the two adapters show. loadBanner calls initAdapters before loadTaskStates because
 * the reply handler notifies both adapters. EventBus events and the visibility hint then patch the
 * same lists in place, finding items by title, and clicks are routed by title or view id to other
 * screens or to the home tab.
 */
package com.valnevio.news.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valnevio.news.R;
import com.valnevio.news.banner.Banner;
import com.valnevio.news.banner.listener.OnBannerListener;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.OneMoneyTaskBean;
import com.valnevio.news.bean.home.TaskInfoBean;
import com.valnevio.news.bean.my.TaskListItemBean;
import com.valnevio.news.bean.my.TaskStateBean;
import com.valnevio.news.bean.withdraw.RecentWithdrawBean;
import com.valnevio.news.module.event.HideInputCodeEvent;
import com.valnevio.news.module.event.HomeFragmentEvent;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.NewMessageEvent;
import com.valnevio.news.module.event.OneMoneyEvent;
import com.valnevio.news.module.event.OpenPushEvent;
import com.valnevio.news.module.event.QuestionEvent;
import com.valnevio.news.module.event.SignSuccessEvent;
import com.valnevio.news.module.event.SuggestSubmitEvent;
import com.valnevio.news.module.event.TokenEvent;
import com.valnevio.news.module.event.UpdateUnReadCountEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.AccountSuggestActivity;
import com.valnevio.news.ui.my.H5DetailsActivity;
import com.valnevio.news.ui.my.InputCodeActivity;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.MyTaskActivity1;
import com.valnevio.news.ui.rank.RankActivity;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.withdraw.OneRMBShareActivity;
import com.valnevio.news.ui.withdraw.WithdrawShareActivity;
import com.valnevio.news.ui.withdraw.WithdrawNotice;
import com.valnevio.news.ui.withdraw.WithdrawMarqueeFactory;
import com.evvanix.base.click.FastClickUtils;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TaskFragmentNew extends BaseFragment {


    /**
     * Shows WithdrawNotice items, each rendered as a LinearLayout by the factory installed in
     * showRecentWithdraw.
     */
    @Bind(R.id.marqueeView)
    MarqueeView<LinearLayout, WithdrawNotice> marqueeView;
    @Bind(R.id.rv_day_task_list)
    RecyclerView dayTaskListView;     //每日任务
    @Bind(R.id.rv_new_task_list)
    RecyclerView newTaskListView;  //新手任务
    @Bind(R.id.message_pao)
    LinearLayout message_pao;
    @Bind(R.id.rl_newstask)
    RelativeLayout rl_newstask;
    @Bind(R.id.rl_daily)
    RelativeLayout rl_daily;
    @Bind(R.id.banner)
    Banner banner;
    /**
     * Replaced on each loadBanner with a fixed-size list backed by the split array, so it must not
     * be added to or removed from.
     */
    private List<String> bannerImages;
    /**
     * Sized in initView to cover img_hight; clicks on it go through onViewClicked.
     */
    @Bind(R.id.task_tlsv)
    GiftRainView fallingView;
    @Bind(R.id.img_hight)
    ImageView img_hight;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_new;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView(View view) {

        bannerImages = new ArrayList<>();
        banner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader(banner));
        // Pages change every 3000 ms when auto-play is on.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(Banner.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Only the first banner image opens the recruit page; clicks on other positions do
                // nothing. The click is reported as menu 71 only while LcApp.is_token is set,
                // since the report sends the user token.
                if (position == 0) {
                    if (LcApp.is_token) {
                        reportMenuClick(71);
                    }
                    startActivity(new Intent(getActivity(), RecruitWebActivity.class));
                }
            }
        });
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("任务大厅", Color.parseColor("#1a1a1a"));
        // The right title view opens the ranking screen.
        titleBar.setRightView(R.layout.task_right, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                startActivity(new Intent(getActivity(), RankActivity.class));
            }
        });
        titleBar.setBackIcon(0);
        // The left title view shows the unread-marker layout or the plain one; the same choice is
        // made again in onEvent and refreshUnreadCount whenever the unread state may have changed.
        if (UserManager.getInstance().hasUnreadMessage()) {
            titleBar.setLeftView(R.layout.task_left_has_msg, createMessageClickListener());
        } else {
            titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
        }
        DeviceUtils.adjustForStatusBar(message_pao, getActivity());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Width and height of img_hight read as zero until it has been laid out, so the
                // sizing waits for a global layout pass; the listener removes itself so the rain
                // is sized and started only once.
                img_hight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取图片在屏幕上的坐标
                        int[] location = new int[2];
                        img_hight.getLocationOnScreen(location);

                        // 更新纸币雨控件的大小，覆盖在图片上
                        ViewGroup.LayoutParams layoutParams = fallingView.getLayoutParams();
                        // Example: an image laid out at 600 by 300 pixels gives a rain area of 600
                        // by 260 pixels.
                        layoutParams.height = img_hight.getHeight() - 40;
                        layoutParams.width = img_hight.getWidth();
                        fallingView.setLayoutParams(layoutParams);

                        fallingView.setImages(R.mipmap.jb1);
                        fallingView.startFalling();

                        // 移除监听器，避免多次触发
                        img_hight.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

            }
        });

    }

    /**
     * Besides the banner, rebuilds both task adapters and requests task states, so it acts as the
     * full refresh on first load, on LoginEvent and on OneMoneyEvent. Banner images come from a
     * comma-separated preference string; a null or empty value hides the banner.
     */
    private void loadBanner() {
        initAdapters();
        loadTaskStates();
        String activityUrls = PreferenceStore.getInstance().getString("activityBroadcastURL");
        if (TextUtils.isEmpty(activityUrls)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // Example: "a,b" gives two images with auto-play, while "a" gives one image shown
            // without auto-play.
            String[] split = activityUrls.split(",");
            if (split.length == 1) {
                banner.isAutoPlay(false);
            } else {
                banner.isAutoPlay(true);
            }
            bannerImages = Arrays.asList(split);
            banner.setImages(bannerImages);
            // A value made only of commas splits to an empty array, since String.split drops
            // trailing empty strings; the banner is then shown but never started.
            if (bannerImages.size() == 0) {
                return;
            }
            banner.start();
        }
    }

    /**
     * Lists handed to the adapters; loadTaskStates clears and refills them in place instead of
     * reassigning them.
     */
    private List<TaskListItemBean> newTasks = new ArrayList<>();
    private List<TaskListItemBean> dailyTasks = new ArrayList<>();

    /**
     * Recreated on every initAdapters call, each one bound to one of the lists above.
     */
    private TaskFragmentListViewAdapter newTaskAdapter;
    private TaskFragmentListViewAdapter dailyTaskAdapter;

    /**
     * Builds a new adapter for each list and attaches it with a vertical linear layout; because
     * loadBanner calls this each time, the item click listeners are registered again on the new
     * adapters. Item child clicks are dispatched on the item's title text, and unmatched titles do
     * nothing.
     */
    private void initAdapters() {
        newTaskAdapter = new TaskFragmentListViewAdapter(getActivity(), newTasks);
        newTaskListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter's own data at the clicked position.
                TaskListItemBean bean = newTaskAdapter.getData().get(position);

                if (bean.title.equals("拜师求学")) {
                    startActivity(new Intent(getActivity(), InputCodeActivity.class));
                } else if (bean.title.equals("5元提现")) {
                    startActivity(new Intent(getActivity(), OneRMBShareActivity.class));
                } else if (bean.title.equals("新手答题")) {
                    LogUtils.log("新手答题===","新手答题");
                    // The page URL is read from the taskNewbieQuestionUrl preference at click time
                    // and passed inside a WebviewBean under the extra key "url".
                    Intent intent = new Intent(getActivity(), RecruitHowActivity.class);
                    WebviewBean webviewBean=new WebviewBean();
                    webviewBean.setUrl(PreferenceStore.getInstance().getString("taskNewbieQuestionUrl"));
                    webviewBean.setTitle("新手问答");
                    intent.putExtra("url",webviewBean);
                    getContext().startActivity(intent);
                }

            }
        });

        newTaskListView.setAdapter(newTaskAdapter);

        dailyTaskAdapter = new TaskFragmentListViewAdapter(getActivity(), dailyTasks);
        dayTaskListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayTaskListView.setNestedScrollingEnabled(false);
        newTaskListView.setNestedScrollingEnabled(false);
        dailyTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskListItemBean bean = dailyTaskAdapter.getData().get(position);
                if (bean.title.equals("每日签到")) {
                    startActivity(new Intent(getActivity(), MyTaskActivity1.class));
                } else if (bean.title.equals("分享资讯")) {
                    // "分享资讯" and "参与评论" both post HomeFragmentEvent(1) and switch to tab 0; the
                    // cast needs the host activity to be a HomeActivity1.
                    HomeActivity1 activity = (HomeActivity1) getActivity();
                    EventBus.getDefault().post(new HomeFragmentEvent(1));
                    activity.onTabSelected(0);
                } else if (bean.title.equals("晒晒收入")) {
                    startActivity(new Intent(getActivity(), WithdrawShareActivity.class));
                } else if (bean.title.equals("提交建议")) {
                    startActivity(new Intent(getActivity(), AccountSuggestActivity.class));
                } else if (bean.title.equals("参与评论")) {
                    HomeActivity1 activity = (HomeActivity1) getActivity();
                    EventBus.getDefault().post(new HomeFragmentEvent(1));
                    activity.onTabSelected(0);
                } else if (bean.title.equals("设置推送")) {
                    // Opens an H5 page titled as a notification tutorial, with the URL stored
                    // under pushURL.
                    Intent popularSite = new Intent();
                    popularSite.setClass(getActivity(), H5DetailsActivity.class);
                    popularSite.putExtra("title", "打开通知权限教程");
                    popularSite.putExtra("h5url", PreferenceStore.getInstance().getString("pushURL"));
                    startActivity(popularSite);
                }
            }
        });
        dayTaskListView.setAdapter(dailyTaskAdapter);
    }

    @Override
    public void initData() {
        // Starts the banner and task refresh, then the recent withdrawal notice.
        loadBanner();
        loadRecentWithdraw();
    }

    /**
     * Fetches recent withdrawals with GET and passes the list to showRecentWithdraw; a failure
     * only shows its message as a toast.
     */
    private void loadRecentWithdraw() {
        // The typed success response is handed to onResponse below.
        RequestHelper.getInstance().get("/api/app/withdraw/recentWithdraw", new HTCallBack<HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> o) {
                onResponse(o);
            }

            public void onResponse(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> response) {
                hideLoading();
                // The marquee is null once the view has been unbound, so a late reply is dropped
                // here.
                if (marqueeView == null) return;
                List<RecentWithdrawBean> datas = response.getData();
                showRecentWithdraw(datas);
            }

            @Override
            public void onError(ApiException t) {
                ToastUtils.showToast(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Turns each withdrawal into a WithdrawNotice made of the nickname, the fixed time label "刚刚"
     * and a sentence built from the withdrawal way and the formatted amount; the real withdrawal
     * time is only logged. A null list leaves the marquee untouched, while an empty list still
     * installs a factory with no items and starts flipping.
     */
    private void showRecentWithdraw(List<RecentWithdrawBean> datas) {
        if (datas != null) {
            List<WithdrawNotice> infos = new ArrayList<WithdrawNotice>();
            for (int i = 0; i < datas.size(); i++) {
                RecentWithdrawBean recentWithdrawBean = datas.get(i);
                String content = "通过" + recentWithdrawBean.getWithdrawWayStr() + "提现" + DeviceUtils.formatMoney(recentWithdrawBean.getWithdrawMoney()) + "元";
                infos.add(new WithdrawNotice(recentWithdrawBean.getNickname(), "刚刚", content));
                LogUtils.log("getWithdrawTime", recentWithdrawBean.getWithdrawTime());
            }
            MarqueeFactory<LinearLayout, WithdrawNotice> marqueeFactory = new WithdrawMarqueeFactory(getActivity());
            marqueeFactory.setData(infos);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        }

    }

    /**
     * Clicks arrive through the binder's debounced listeners and are filtered again by
     * FastClickUtils for the same view id. The falling view and items 2 and 3 open the recruit
     * page when LcApp.is_token is set and the login screen otherwise; items 1 and 4 post
     * HomeFragmentEvent(1) and switch the host HomeActivity1 to tab 0.
     */
    @OnClick({R.id.task_tlsv, R.id.task_item1, R.id.task_item2, R.id.task_item3, R.id.task_item4})
    public void onViewClicked(View view) {
        // 快速点击判断
        if (FastClickUtils.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.task_tlsv:
                //纸币雨
                if (!LcApp.is_token)
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                else startActivity(new Intent(getActivity(), RecruitWebActivity.class));
                break;
            case R.id.task_item1:
                HomeActivity1 activity = (HomeActivity1) getActivity();
                EventBus.getDefault().post(new HomeFragmentEvent(1));
                activity.onTabSelected(0);
                break;
            case R.id.task_item2:
                if (!LcApp.is_token)
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                else startActivity(new Intent(getActivity(), RecruitWebActivity.class));
                break;
            case R.id.task_item3:
                if (!LcApp.is_token)
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                else startActivity(new Intent(getActivity(), RecruitWebActivity.class));
                break;
            case R.id.task_item4:
                HomeActivity1 activity1 = (HomeActivity1) getActivity();
                EventBus.getDefault().post(new HomeFragmentEvent(1));
                activity1.onTabSelected(0);
                break;
        }
    }

    /**
     * Each call builds a fresh listener that opens the message list; it is paired with whichever
     * left layout is chosen.
     */
    private ViewClickListener createMessageClickListener() {
        return new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), MessageInfoActivity.class));
            }
        };
    }

    @Override
    public void onEvent(BaseEvent event) {
        // LoginEvent is tested on its own, outside the else-if chain below, so at most one branch
        // of that chain runs per event and the login refresh does not stop it.
        if (event instanceof LoginEvent) {
            loadBanner();
        }
        if (event instanceof UpdateUnReadCountEvent) {
            if (UserManager.getInstance().hasUnreadMessage()) {
                titleBar.setLeftView(R.layout.task_left_has_msg, createMessageClickListener());
            } else {
                titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
            }

        } else if (event instanceof SignSuccessEvent) {
            // Marks "每日签到" done and relabels it locally without asking the server; only the first
            // matching item is changed.
            for (int i = 0; i < dailyTaskAdapter.getData().size(); i++) {
                TaskListItemBean bean = dailyTaskAdapter.getData().get(i);
                if (bean.title.equals("每日签到")) {
                    bean.finish = true;
                    bean.action = "已完成";
                    dailyTaskAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (event instanceof TokenEvent) {
            // A token event clears the stored unread state and shows the plain left view.
            UserManager.getInstance().clearUnread();
            titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
        } else if (event instanceof NewMessageEvent) {
            refreshUnreadCount();
        } else if (event instanceof OneMoneyEvent) {
            loadBanner();
        } else if (event instanceof QuestionEvent) {
            // Removes the first "新手答题" item from newTasks and stops there.
            for (int i = 0; i < newTaskAdapter.getData().size(); i++) {
                TaskListItemBean bean = newTasks.get(i);
                if (bean.title.equals("新手答题")) {
                    newTasks.remove(newTasks.get(i));
                    newTaskAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (event instanceof HideInputCodeEvent) {


            // Removes the first "拜师求学" item, then sets the newbie section's visibility from what
            // is left, even when no item matched.
            for (int i = 0; i < newTasks.size(); i++) {
                if (newTasks.get(i).title.equals("拜师求学")) {
                    newTasks.remove(newTasks.get(i));
                    newTaskAdapter.notifyDataSetChanged();
                    break;
                }
            }

            if(newTasks.size()==0){
                rl_newstask.setVisibility(View.GONE);
            }else {
                rl_newstask.setVisibility(View.VISIBLE);
            }
        } else if (event instanceof SuggestSubmitEvent) {
            // Rather than marking the task at once, re-reads task states from the server and marks
            // "提交建议" done only when userSuggest is 1; unlike the sign branch, the item's action
            // text is left as it was.
            Map<String, Object> params = new HashMap<>();
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().post("/api/app/user/getTaskStates", params, new HTCallBack<HttpResponse<TaskStateBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<TaskStateBean, Object> o) {
                    onResponse(o);
                }

                public void onResponse(HttpResponse<TaskStateBean, Object> response) {
                    if (response.getData().userSuggest == 1) {
                        for (int i = 0; i < dailyTaskAdapter.getData().size(); i++) {
                            TaskListItemBean bean = dailyTaskAdapter.getData().get(i);
                            if (bean.title.equals("提交建议")) {
                                bean.finish = true;
                                dailyTaskAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onError(ApiException t) {
                    ToastUtils.showToast(getActivity(), t.getMessage());
                }
            });
        } else if (event instanceof OpenPushEvent) {

            // Checks the system notification setting; when it is on, the "设置推送" task is taken out
            // of the daily list and the server is told through setUpPush. When it is off, nothing
            // changes.
            boolean notificationEnabled = DeviceUtils.isNotificationEnabled(getActivity());
            if (notificationEnabled) {
                for (int i = 0; i < dailyTaskAdapter.getData().size(); i++) {
                    if (dailyTaskAdapter.getData().get(i).getTitle().equals("设置推送")) {
                        dailyTaskAdapter.getData().remove(i);
                        dailyTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            Log.d("isOpened", notificationEnabled + "");

            if (notificationEnabled) {
                Map<String, Object> params = new HashMap<>();
                params.put("token", UserManager.getInstance().getToken());
                // 不输出 token 的值
                LogUtils.log("params===", params.keySet() + "");
                RequestHelper.getInstance().post("/api/app/user/setUpPush", params, new HTCallBack<HttpResponse<Object, Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<Object, Object> o) {
                        onResponse(o);
                    }

                    public void onResponse(HttpResponse<Object, Object> response) {
                        // A reply whose code is not 1 counts as a failure and its message is
                        // shown.
                        if (response.getCode() != 1) {
                            ToastUtils.showToast(getActivity(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException t) {
                        ToastUtils.showToast(getActivity(), t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Skips the request when the stored user id is 0. A positive count is saved and announced with
     * UpdateUnReadCountEvent, which this fragment's own onEvent also handles; the left view is
     * then chosen here as well from the stored unread state.
     */
    private void refreshUnreadCount() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().post("/api/app/notice/getNoReadNoticeCount", params, new HTCallBack<HttpResponse<String, Object>>() {

                @Override
                public void onSuccess(HttpResponse<String, Object> o) {
                    onResponse(o);
                }

                public void onResponse(HttpResponse<String, Object> response) {
                    // The reply data must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    if (Integer.parseInt(response.getData()) > 0) {
                        UserManager.getInstance().setUnreadCount(response.getData());
                        EventBus.getDefault().post(new UpdateUnReadCountEvent());
                    }
                    if (UserManager.getInstance().hasUnreadMessage()) {
                        titleBar.setLeftView(R.layout.task_left_has_msg, createMessageClickListener());
                    } else {
                        titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
                    }
                }

                @Override
                public void onError(ApiException t) {
                    ToastUtils.showToast(getActivity(), t.getMessage());
                }
            });
        }
    }

    /**
     * Rebuilds both task lists from the task catalogue JSON in preferences and the server's
     * per-user task states. buildDailyTasks marks the daily items and the result is reordered;
     * newbie items are dropped when done, already bound, or switched off by preference. Each
     * section is hidden when its list ends up empty.
     */
    private void loadTaskStates() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/user/getTaskStates", params, new HTCallBack<HttpResponse<TaskStateBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<TaskStateBean, Object> o) {
                onResponse(o);
            }

            public void onResponse(HttpResponse<TaskStateBean, Object> response) {
                // The view may have been destroyed and unbound while the request was out.
                if (rl_newstask == null) return;
                // Cleared before refilling so that repeated calls, such as one per visibility
                // change, do not duplicate items.
                newTasks.clear();
                dailyTasks.clear();

                String taskInfoJson = PreferenceStore.getInstance().getString("taskInfoJson");
                // The catalogue is parsed anew on every reply, so items never keep finish or
                // action values changed on earlier lists.
                TaskInfoBean taskInfoBean = new Gson().fromJson(taskInfoJson, TaskInfoBean.class);

                List<TaskListItemBean> dailyTasks = buildDailyTasks(response, taskInfoBean);
                // 最后一项换到第二个位置
                Collections.swap(dailyTasks, dailyTasks.size() - 1, 1);
                // The local dailyTasks hides the field of the same name, so the field is reached
                // through TaskFragmentNew.this.
                TaskFragmentNew.this.dailyTasks.addAll(dailyTasks);


                List<TaskListItemBean> newbieTasks = taskInfoBean.getNewbieTasks();
                Iterator<TaskListItemBean> iterator = newbieTasks.iterator();
                // These preference flags switch the "5元提现" and "新手答题" tasks on; when a flag is
                // false the task is dropped whatever the server reports.
                boolean oneMoneyWithdrawState = PreferenceStore.getInstance().getBoolean("taskOneMoneyWithdrawState");
                boolean taskNewbieQuestionState = PreferenceStore.getInstance().getBoolean("taskNewbieQuestionState");
                // Iterator.remove drops items during the loop without skipping any. "拜师求学" goes
                // when a master id above 0 is stored or bindMaster is 1; "5元提现" and "新手答题" go when
                // their server flag is 1; "首次分享任意资讯" is always dropped.
                while (iterator.hasNext()) {
                    TaskListItemBean item = iterator.next();
                    if (item.title.equals("拜师求学")) {
                        TaskStateBean data = response.getData();
                        if (UserManager.getInstance().getMasterId() > 0 || data.bindMaster == 1) {
                            iterator.remove();
                        }
                    } else if (item.title.equals("5元提现")) {
                        TaskStateBean data = response.getData();
                        if (!oneMoneyWithdrawState || data.fiveMoneyTask == 1) {
                            iterator.remove();
                        }
                    } else if (item.title.equals("新手答题")) {
                        TaskStateBean data = response.getData();
                        if (!taskNewbieQuestionState || data.newbieQuestionTask == 1) {
                            iterator.remove();
                        }
                    }else if(item.title.equals("首次分享任意资讯")){
                        iterator.remove();
                    }

                }
                TaskFragmentNew.this.newTasks.addAll(newbieTasks);


                newTaskAdapter.notifyDataSetChanged();
                dailyTaskAdapter.notifyDataSetChanged();


                // If every newbie task was filtered out, for example a catalogue holding only
                // "拜师求学" for a user who has a master, the newbie section is hidden.
                if (newTaskAdapter != null) {
                    if (newTasks.size() == 0) {
                        rl_newstask.setVisibility(View.GONE);
                    } else {
                        rl_newstask.setVisibility(View.VISIBLE);
                    }
                }

                if (dailyTaskAdapter != null) {
                    if (dailyTaskAdapter.getData().size() == 0) {
                        rl_daily.setVisibility(View.GONE);
                    } else {
                        rl_daily.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(ApiException t) {
                ToastUtils.showToast(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Sets finish on each known daily task from its server flag, where any non-zero value counts
     * as done; titles not listed here keep the finish value parsed from the catalogue.
     */
    @NonNull
    private List<TaskListItemBean> buildDailyTasks(HttpResponse<TaskStateBean, Object> response, TaskInfoBean taskInfoBean) {
        List<TaskListItemBean> dailyTasks = taskInfoBean.getDailyTasks();
        for (int i = 0; i < dailyTasks.size(); i++) {
            TaskListItemBean item = dailyTasks.get(i);
            if (item.title.equals("每日签到")) {
                TaskStateBean data = response.getData();
                item.finish = data.signTask != 0;
            } else if (item.title.equals("分享资讯")) {
                TaskStateBean data = response.getData();
                item.finish = data.shareArticle != 0;
            } else if (item.title.equals("晒晒收入")) {
                TaskStateBean data = response.getData();
                item.finish = data.shareFlaunt != 0;
            } else if (item.title.equals("提交建议")) {
                TaskStateBean data = response.getData();
                item.finish = data.userSuggest != 0;
            } else if (item.title.equals("参与评论")) {
                TaskStateBean data = response.getData();
                item.finish = data.userComment != 0;
            } else if (item.title.equals("设置推送")) {
                boolean notificationEnabled = DeviceUtils.isNotificationEnabled(getActivity());
                if (notificationEnabled) {
                    // Removing shifts later items down by one, so i steps back to visit the item
                    // that moved into slot i. Example: at i = 1 in [签到, 推送, 评论] the list becomes
                    // [签到, 评论] and the next pass reads index 1 again.
                    dailyTasks.remove(item);
                    i--;
                } else {
                    // While notifications are off, the push task always shows as not done.
                    item.finish = false;
                }
            }

        }
        return dailyTasks;
    }

    /**
     * Each time the fragment becomes visible it restarts the banner, reloads task states, the
     * unread count and the 5元 task info, and stops any playing video. banner is null-checked
     * because the hint can be set before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            Log.d("setUserVisibleHint", "setUserVisibleHint:Task " + isVisibleToUser);
            if (banner != null) {
                banner.start();
            }
            // When logged out, the plain left view is forced whatever unread state is stored.
            if (!LcApp.is_token) {
                titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
            }
            loadTaskStates();
            refreshUnreadCount();
            loadOneMoneyTaskInfo();
            //需要关闭视频
            JCVideoPlayer.releaseAllVideos();

            // A known master removes "拜师求学" from the current list at once, before the reload
            // started above has answered.
            if (UserManager.getInstance().getMasterId() != 0) {
                for (int i = 0; i < newTasks.size(); i++) {
                    if (newTasks.get(i).title.equals("拜师求学")) {
                        newTasks.remove(newTasks.get(i));
                        newTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        } else {
            Log.d("setUserVisibleHint", "setUserVisibleHint:Task " + isVisibleToUser);
        }
    }

    /**
     * Adjusts the "5元提现" newbie item from its server task info: it is removed once finished,
     * labelled "已完成" when isValidRead and isClientSuggest both hold, and labelled "查看详情"
     * otherwise. A reply with a code other than 1 changes nothing, and a failed request also
     * stores false under "one_money_tast".
     */
    public void loadOneMoneyTaskInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", params, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> o) {
                onResponse(o);
            }

            public void onResponse(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> response) {
                if (response.getCode() == 1) {
                    OneMoneyTaskBean.DataBean data = response.getData();
                    LogUtils.log("isFinish==", data.isFinish() + "");

                    if (data.isFinish()) {
                        // 任务完成可以隐藏5元任务

                        for (int i = 0; i < newTasks.size(); i++) {
                            if (newTasks.get(i).title.equals("5元提现")) {
                                newTasks.remove(i);
                                newTaskAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (data.isValidRead() && data.isClientSuggest()) {
                        LogUtils.log("newsTaskList==", newTasks.size());
                        for (int i = 0; i < newTasks.size(); i++) {
                            if (newTasks.get(i).title.equals("5元提现")) {
                                newTasks.get(i).action = "已完成";
                                newTaskAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        for (int i = 0; i < newTasks.size(); i++) {
                            if (newTasks.get(i).title.equals("5元提现")) {
                                newTasks.get(i).action = "查看详情";
                                newTaskAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                }
            }

            @Override
            public void onError(ApiException t) {
                PreferenceStore.getInstance().putBoolean("one_money_tast", false);
                ToastUtils.showToast(getActivity(), t.getMessage());
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields and click handlers to the view the base class created.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null checks in the network callbacks rely on
        // to drop late replies.
        ButterKnife.unbind(this);
    }

    /**
     * 上报菜单点击
     * menuName	    int	菜单id
     */
    public void reportMenuClick(int menuId) {
        // Sends the menu id with the user token; both the reply and any error are ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("menuName", menuId);
        // 不输出 token 的值
        LogUtils.log("params===", "{menuName=" + menuId + "}");
        RequestHelper.getInstance().post("/api/app/user/totalUserDetailClick", params, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> o) {
                onResponse(o);
            }

            public void onResponse(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {

            }

            @Override
            public void onError(ApiException t) {
            }
        });
    }

}
