/*
 * Drives the task hall page: newbie and daily task lists parsed from task JSON cached in
 * PreferenceStore, a broadcast banner, a withdrawal marquee, a sign-in row and a timed treasure
 * box. initData runs refreshData, which fills newTaskList and dayTaskList and builds fresh
 * adapters over them. Server callbacks, onEvent and setUserVisibleHint later edit those same lists
 * in place and notify the adapters. The box alternates between a grey countdown state and an
 * openable red state through updateRedBoxState. After a box is opened, shareChannel carries a
 * three-step share chain through shareTreasureBox and reportShareResult.
 */
package com.valnevio.news.ui.task;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.share.sharelib.model.ShareResult;
import com.free.share.sharelib.callback.ShareCallback;
import com.google.gson.Gson;
import com.valnevio.news.R;
import com.valnevio.news.banner.Banner;
import com.valnevio.news.banner.listener.OnBannerListener;
import com.valnevio.news.bean.FiveSharePhotoBean;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.OneMoneyTaskBean;
import com.valnevio.news.bean.home.OpenBoxBean;
import com.valnevio.news.bean.home.TaskInfoBean;
import com.valnevio.news.bean.my.ExpandableListViewAdapter;
import com.valnevio.news.bean.my.SignBean;
import com.valnevio.news.bean.my.TaskListItemBean;
import com.valnevio.news.bean.withdraw.RecentWithdrawBean;
import com.valnevio.news.module.event.HideInputCodeEvent;
import com.valnevio.news.module.event.HomeFragmentEvent;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.NewMessageEvent;
import com.valnevio.news.module.event.OneMoneyEvent;
import com.valnevio.news.module.event.QuestionEvent;
import com.valnevio.news.module.event.SignSuccessEvent;
import com.valnevio.news.module.event.TokenEvent;
import com.valnevio.news.module.event.UpdateUnReadCountEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.MyScrollView;
import com.valnevio.news.ui.my.MyTaskActivity1;
import com.valnevio.news.ui.rank.RankActivity;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.WithdrawMarqueeFactory;
import com.valnevio.news.ui.withdraw.WithdrawNotice;
import com.evvanix.base.click.ClickUtils;
import com.evvanix.base.countdown.CountDownView;
import com.evvanix.base.countdown.listener.CountDownFinishListener;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the OnButtonListener of both adapters, so a button inside either task list calls
 * setButtonOnclik.
 */
public class TaskFragment extends BaseFragment implements ExpandableListViewAdapter.OnButtonListener {
    @Bind(R.id.rv_day_task_list)
    CustuomExpandableListView dayTaskListView;
    /**
     * Replaced with a new adapter on every setupLists call; the listeners installed there read
     * whichever adapter is current.
     */
    private ExpandableListViewAdapter dayTaskAdapter;
    @Bind(R.id.rv_new_task_list)
    CustuomExpandableListView newTaskListView;
    private ExpandableListViewAdapter newTaskAdapter;
    /**
     * Filled by loadTaskInfo and filterNewbieTasks, then handed to the adapter by reference. It is
     * cleared and refilled but never reassigned, so later removals and action changes followed by
     * notifyDataSetChanged show up in the list view.
     */
    private List<TaskListItemBean> newTaskList = new ArrayList<>();
    private List<TaskListItemBean> dayTaskList = new ArrayList<>();
    private List<TaskListItemBean> tempTaskList = new ArrayList<>();
    /**
     * Starts as an empty list in initView and is replaced by the fixed-size list from
     * Arrays.asList when refreshData finds broadcast URLs.
     */
    private List<String> bannerImages;
    @Bind(R.id.banner)
    Banner banner;
    //会滚的文本
    @Bind(R.id.marqueeView)
    MarqueeView<LinearLayout, WithdrawNotice> marqueeView;
    /**
     * Step of the treasure-box share chain, 1, 2 or 3. It picks the endpoint and share target in
     * shareTreasureBox and the toApp value and prompt in reportShareResult. The prompts advance
     * it, and initView, setUserVisibleHint and the last step set it back to 1.
     */
    private int shareChannel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Bind(R.id.message_pao)
    LinearLayout message_pao;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * Sets up the parts that do not depend on server data: banner style and click routing, the
     * title bar, the treasure box's starting state, the message icon, the highest-reward price and
     * message_pao.
     */
    @Override
    public void initView(View view) {
        shareChannel = 1;
        bannerImages = new ArrayList<>();
        banner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader(banner));
        // Each banner page stays 3000 ms before auto-play moves on.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(Banner.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            // Position 0 opens the newbie question page unless the isfinishquestion preference is
            // set, 1 opens RecruitWebActivity and 2 opens RankActivity; any higher position only
            // reports. Logged-in users report 70 plus the position first, so tapping page 2 sends
            // 72.
            @Override
            public void OnBannerClick(int position) {
                if (LcApp.is_token){
                    reportMenuClick(70+position);
                }
                Log.d("postion",position+"xxx");
                if (position==1){
                    startActivity(new Intent(getActivity(), RecruitWebActivity.class));
                }else if (position==2){
                    startActivity(new Intent(getActivity(), RankActivity.class));
                }else if (position==0){
                    boolean isfinishquestion = PreferenceStore.getInstance().getBoolean("isfinishquestion");
                    if (!isfinishquestion){
                        Intent intent = new Intent(getActivity(), RecruitHowActivity.class);
                        WebviewBean bean=new WebviewBean();
                        bean.setUrl(PreferenceStore.getInstance().getString("taskNewbieQuestionUrl"));
                        bean.setTitle("新手问答");
                        intent.putExtra("url",bean);
                        startActivity(intent);
                    }else {
                        ToastUtils.show(getActivity(),"您已经完成新手问答");
                    }

                }

            }
        });
        // Shown by default; setupLists hides it again if no newbie tasks survive filtering.
        tv_new_task.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("任务大厅", Color.parseColor("#1a1a1a"));
        titleBar.setRightView(R.layout.task_right, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), RankActivity.class));
            }
        });
        titleBar.setRightVisibility(View.VISIBLE);
        //判断是否显示宝藏
        boolean taskTreasureBoxState = PreferenceStore.getInstance().getBoolean("taskTreasureBoxState");
        // With the taskTreasureBoxState preference on, the box starts grey with its countdown
        // shown, and loadBoxCountdown later decides whether it turns red. With it off the whole
        // box is hidden.
        if (taskTreasureBoxState) {
            updateRedBoxState(false);
        } else {
            llBox.setVisibility(View.GONE);
        }
        // Both layouts get a listener that opens MessageInfoActivity; only the layout differs.
        if (UserManager.getInstance().hasUnreadMessage()) {
            //显示有消息
            titleBar.setLeftView(R.layout.task_left_has_msg, createMessageClickListener());
        } else {
            //显示没有消息
            titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
        }
        String highMoney = PreferenceStore.getInstance().getString("highMoney");
        if (!TextUtils.isEmpty(highMoney)) {
            tvPrice.setText(DeviceUtils.formatMoney(Integer.parseInt(highMoney)) + "现金");
        }
        DeviceUtils.initMessagePao(message_pao, getActivity());
    }

    /**
     * Order matters: loadTaskInfo must fill the lists before setupLists builds adapters over them.
     * The callbacks of the requests started by filterNewbieTasks and loadFirstShareStatus patch
     * entries of those same lists in place.
     */
    private void refreshData() {
        loadTaskInfo();
        loadFirstShareStatus();
        setupLists();
        //获取广播
        String broadcastUrl = PreferenceStore.getInstance().getString("activityBroadcastURL");
        // activityBroadcastURL holds image URLs separated by commas. An empty value hides the
        // banner; one URL, as in "a", turns auto-play off; two or more, as in "a,b", turn it on.
        if (TextUtils.isEmpty(broadcastUrl)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            String[] broadcastUrlLIst = broadcastUrl.split(",");
            if (broadcastUrlLIst.length==1){
                banner.isAutoPlay(false);
            }else {
                banner.isAutoPlay(true);
            }
            bannerImages = Arrays.asList(broadcastUrlLIst);
            banner.setImages(bannerImages);
            // A value of only commas, such as ",", splits into zero elements because String.split
            // drops trailing empty strings, so the banner stays visible but is never started.
            if (bannerImages.size()!=0){
                banner.start();
            }
        }
    }

    /**
     * Clearing all three lists first keeps repeated refreshes from stacking duplicates. With no
     * cached taskInfoJson the lists stay empty and filterNewbieTasks, with its server request, is
     * skipped. Daily tasks are taken as they come; newbie tasks go through filterNewbieTasks.
     */
    private void loadTaskInfo() {
        tempTaskList.clear();
        newTaskList.clear();
        dayTaskList.clear();
        String taskInfoJson = PreferenceStore.getInstance().getString("taskInfoJson");
        if (!TextUtils.isEmpty(taskInfoJson)) {
            Gson gson = new Gson();
            TaskInfoBean taskInfo = gson.fromJson(taskInfoJson, TaskInfoBean.class);
            List<TaskListItemBean> dailyTasks = taskInfo.getDailyTasks();
            dayTaskList.addAll(dailyTasks);
            filterNewbieTasks(taskInfo.getNewbieTasks());
        }
    }

    /**
     * Copies newbie tasks into newTaskList in order, dropping entries by title: "首次分享任意资讯" unless
     * taskAnyInformationState is set, "五元提现" unless taskOneMoneyWithdrawState is set, "输入邀请码" once
     * the user has a non-zero inviter id, and "新手问答" once isfinishquestion is set. It then asks
     * the server for the one-money task status and updates or removes the "五元提现" entry from the
     * answer.
     */
    private void filterNewbieTasks(List<TaskListItemBean> newbieTasks) {
        //是否显示五元提现
        for (TaskListItemBean taskListItemBean : newbieTasks) {
            boolean taskOneMoneyWithdrawState = PreferenceStore.getInstance().getBoolean("taskOneMoneyWithdrawState");
            boolean taskAnyInformationState = PreferenceStore.getInstance().getBoolean("taskAnyInformationState");
            boolean isfinishquestion = PreferenceStore.getInstance().getBoolean("isfinishquestion");
            if (!taskAnyInformationState && taskListItemBean.title.equals("首次分享任意资讯"))
                continue;
            if (!taskOneMoneyWithdrawState && taskListItemBean.title.equals("五元提现"))
                continue;
            if (taskListItemBean.title.equals("输入邀请码")) {
                if (UserManager.getInstance().getInviterId() == 0) {
                    newTaskList.add(taskListItemBean);
                }
            } else {
                newTaskList.add(taskListItemBean);
            }
            // This scan runs after every add, so a "新手问答" entry leaves the list on the same pass
            // that added it.
            if (isfinishquestion){
                for (int i = 0; i < newTaskList.size(); i++) {
                    if (newTaskList.get(i).title.equals("新手问答")) {
                        newTaskList.get(i).action = "已完成";
                        newTaskList.remove(newTaskList.get(i));
                    }
                }
            }
        }
        Map<String, Object> paramMap = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", paramMap, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> data) {
                // Only code 1 is treated as a usable answer; other codes leave the list unchanged.
                if (data.getCode() == 1) {
                    OneMoneyTaskBean.DataBean bean = data.getData();
                    // A finished task is remembered under one_money_finish and every "五元提现" entry
                    // is removed; the iterator's own remove keeps the walk in step while entries
                    // are dropped.
                    if (bean.isFinish()) {
                        PreferenceStore.getInstance().putBoolean("one_money_finish", true);
                        Iterator<TaskListItemBean> iterator = newTaskList.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().title.equals("五元提现")) {
                                iterator.remove();
                            }
                        }
                    } else {
                        // Not finished: a bound mobile together with a first shared article marks
                        // the entry 已完成, and any other combination makes its action 查看详情.
                        if (bean.isBindmobile() && bean.isFirstShareArticle()) {
                            LogUtils.log("newsTaskList==",newTaskList.size());
                            for (int i = 0; i < newTaskList.size(); i++) {
                                if (newTaskList.get(i).title.equals("五元提现")) {
                                    newTaskList.get(i).action = "已完成";
                                }
                            }
                        } else {
                            for (int i = 0; i < newTaskList.size(); i++) {
                                if (newTaskList.get(i).title.equals("五元提现")) {

                                        newTaskList.get(i).action = "查看详情";

                                }
                            }
                        }
                    }

                    // The adapter is refreshed only if one exists; newTaskList itself is already
                    // updated either way.
                    if (newTaskAdapter != null) {
                        newTaskAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                PreferenceStore.getInstance().putBoolean("one_money_tast", false);
                ToastUtils.show(getActivity(), e.getMessage());

            }
        });
    }

    /**
     * flag true means today's sign-in is done: the sign button is replaced by ivTaskTo and the
     * label reads 明天签到. Otherwise the label reads 今天签到 and the button shows. Both branches show
     * the amount as "+" plus formatMoney(amount). Any code other than 1 shows the server message
     * and leaves the row as it was.
     */
    private void loadSignStatus() {
        Map<String, Object> paramMap = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        RequestHelper.getInstance().post("/api/app/user/checkUserSign", paramMap, new HTCallBack<HttpResponse<SignBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<SignBean, Object> data) {
                if (data.getCode() == 1) {
                    if (data.getData().flag) {
                        btnSign.setVisibility(View.GONE);
                        ivTaskTo.setVisibility(View.VISIBLE);
                        tvSign.setText("明天签到");
                        tvSignMoney.setText("+" + DeviceUtils.formatMoney(data.getData().amount));
                    } else {
                        tvSign.setText("今天签到");
                        tvSignMoney.setText("+" + DeviceUtils.formatMoney(data.getData().amount));
                        btnSign.setVisibility(View.VISIBLE);
                        ivTaskTo.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(getActivity(), data.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Builds new adapters over the current newTaskList and dayTaskList on every call, attaches
     * this fragment as their button listener and installs the group and child listeners. Both
     * lists behave as accordions, where expanding a group collapses every other one. Child clicks
     * return true, so they are consumed and do nothing further.
     */
    private void setupLists() {
        //刷新列表
        newTaskAdapter = new ExpandableListViewAdapter(this.newTaskList);
        newTaskAdapter.setOnclick(this);
        newTaskListView.setAdapter(newTaskAdapter);
        dayTaskAdapter = new ExpandableListViewAdapter(dayTaskList);
        dayTaskListView.setAdapter(dayTaskAdapter);
        // The first daily task group starts open when the list has at least one group.
        if (dayTaskListView != null && dayTaskAdapter != null && dayTaskAdapter.getGroupCount() != 0
                && !dayTaskListView.isGroupExpanded(0)) {
            dayTaskListView.expandGroup(0);
        }
        dayTaskAdapter.setOnclick(this);
        newTaskListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                if (isExpanded)
                    view.setVisibility(View.VISIBLE);
                else {
                    if (groupPosition == newTaskList.size() - 1) {
                        view.setVisibility(View.GONE);
                    }
                }
                newTaskAdapter.setIndicatorState(groupPosition, isExpanded);
                return false;
            }
        });
        newTaskListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group but the one just expanded, so at most one newbie task is
                // open at a time.
                int groupCount = newTaskListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        newTaskListView.collapseGroup(i);
                    }
                }
            }
        });
        newTaskListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        dayTaskListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Same one-open-group rule for the daily list.
                int groupCount = dayTaskListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        dayTaskListView.collapseGroup(i);
                    }
                }
            }
        });
        dayTaskListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                dayTaskAdapter.setIndicatorState(groupPosition, isExpanded);
                return false;
            }
        });
        dayTaskListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });

        // The newbie header is hidden when filtering leaves nothing.
        if (newTaskList.size() == 0) {
            tv_new_task.setVisibility(View.GONE);
        } else {
            tv_new_task.setVisibility(View.VISIBLE);
        }
    }


    //获取title文本
    @Bind(R.id.tv_new_task)
    TextView tv_new_task;

    /**
     * Loads cached tasks through refreshData, then the withdrawal marquee.
     */
    @Override
    public void initData() {
        refreshData();
        loadRecentWithdraw();

    }

    /**
     * GET without parameters; whatever list the response holds, possibly null, goes to
     * showRecentWithdraws, and a failure only shows its message.
     */
    private void loadRecentWithdraw() {
        RequestHelper.getInstance().get("/api/app/withdraw/recentWithdraw", new HTCallBack<HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> data) {
                List<RecentWithdrawBean> dataList = data.getData();
                showRecentWithdraws(dataList);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(),e.getMessage());
            }
        });
    }

    /**
     * A null list leaves the marquee untouched. Each record becomes a notice with the nickname,
     * the fixed time text 刚刚 and a message of the form 通过X提现Y元 with Y from formatMoney; the
     * record's own withdraw time is only logged. An empty list still installs a factory with no
     * notices and starts flipping.
     */
    private void showRecentWithdraws(List<RecentWithdrawBean> dataList) {
        if (dataList != null) {
            List<WithdrawNotice> data = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                RecentWithdrawBean recentWithdrawBean = dataList.get(i);
                String msg = "通过" + recentWithdrawBean.getWithdrawWayStr() + "提现" + DeviceUtils.formatMoney(recentWithdrawBean.getWithdrawMoney()) + "元";
                data.add(new WithdrawNotice(recentWithdrawBean.getNickname(), "刚刚", msg));
                LogUtils.log("getWithdrawTime", recentWithdrawBean.getWithdrawTime());
            }
            MarqueeFactory<LinearLayout, WithdrawNotice> marqueeFactory = new WithdrawMarqueeFactory(getActivity());
            marqueeFactory.setData(data);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        }
    }

    /**
     * tvSign, tvSignMoney, btnSign and ivTaskTo form the sign-in row; loadSignStatus and
     * SignSuccessEvent switch it between its signed and unsigned layouts.
     */
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_sign_money)
    TextView tvSignMoney;
    @Bind(R.id.btnSign)
    TextView btnSign;

    @Bind(R.id.iv_task_to)
    ImageView ivTaskTo;
    @Bind(R.id.scroll_view)
    MyScrollView scroll_view;
    /**
     * Divider toggled by the newbie list's group clicks in setupLists.
     */
    @Bind(R.id.view)
    View view;

    /**
     * LoginEvent is checked on its own and reloads the sign-in row and all cached tasks. The
     * remaining types form one else-if chain, so each event is handled by at most one branch
     * there.
     */
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof LoginEvent) {
            loadSignStatus();
            refreshData();
        }
        if (event instanceof UpdateUnReadCountEvent) {//更新未读消息数
            if (UserManager.getInstance().hasUnreadMessage()) {
                //显示有消息
                titleBar.setLeftView(R.layout.task_left_has_msg, createMessageClickListener());
            } else {
                //显示没有消息
                titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
            }
        } else if (event instanceof SignSuccessEvent) {
            // After a sign-in elsewhere the row switches straight to its signed state; the amount
            // is shown as the event's money plus 元, not through formatMoney.
            SignSuccessEvent signSuccessEvent = (SignSuccessEvent) event;
            tvSign.setText("明天签到");
            tvSignMoney.setText(signSuccessEvent.money + "元");
            btnSign.setVisibility(View.GONE);
            ivTaskTo.setVisibility(View.VISIBLE);
        } else if (event instanceof TokenEvent) {
            // A token event ends the login: stored login state is cleared and the no-message icon
            // shown.
            UserManager.getInstance().clearLoginState();
            titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
        } else if (event instanceof NewMessageEvent) {
            loadUnreadNoticeCount();
        } else if (event instanceof OneMoneyEvent) {
            // Rebuilds the lists and adapters from cache, which also re-sends the one-money status
            // request.
            refreshData();
        } else if (event instanceof QuestionEvent) {
            for (int i = 0; i < newTaskList.size(); i++) {
                if (newTaskList.get(i).title.equals("新手问答")) {
                    newTaskList.get(i).action = "已完成";
                    newTaskList.remove(newTaskList.get(i));
                    newTaskAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (event instanceof HideInputCodeEvent) {
            // Removes the first "输入邀请码" entry, then updates the header the way setupLists does,
            // since the list may now be empty.
            for (int i = 0; i < newTaskList.size(); i++) {
                if (newTaskList.get(i).title.equals("输入邀请码")) {
                    newTaskList.remove(newTaskList.get(i));
                    newTaskAdapter.notifyDataSetChanged();
                    break;
                }
            }
            if (newTaskList.size() == 0) {
                tv_new_task.setVisibility(View.GONE);
            } else {
                tv_new_task.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Called by either adapter for any task button; both position arguments are only logged. Every
     * press posts HomeFragmentEvent(1) and switches the host to tab 0, the same action as
     * task_item1, which needs the host activity to be a HomeActivity1 or the cast fails.
     */
    @Override
    public void setButtonOnclik(int position, int pos) {
        LogUtils.log("position===", pos);
        LogUtils.log("position===111", position);
        HomeActivity1 homeActivity1 = (HomeActivity1) getActivity();
        EventBus.getDefault().post(new HomeFragmentEvent(1));
        homeActivity1.onTabSelected(0);
    }

    /**
     * Skipped while no user is logged in (user id 0). The response is a count as text parsed with
     * Integer.parseInt: a positive count such as "3" is saved and UpdateUnReadCountEvent posted,
     * which this fragment also receives in onEvent, while "0" saves nothing. Either way the icon
     * is then chosen from hasUnreadMessage.
     */
    private void loadUnreadNoticeCount() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("userId", userId);
            paramMap.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().post("/api/app/notice/getNoReadNoticeCount", paramMap, new HTCallBack<HttpResponse<String, Object>>() {
                @Override
                public void onSuccess(HttpResponse<String, Object> data) {
                    if (Integer.parseInt(data.getData()) > 0) {
                        UserManager.getInstance().saveUnreadCount(data.getData());
                        EventBus.getDefault().post(new UpdateUnReadCountEvent());
                    }
                    if (UserManager.getInstance().hasUnreadMessage()) {
                        titleBar.setLeftView(R.layout.task_left_has_msg, createMessageClickListener());
                    } else {
                        titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(getActivity(),e.getMessage());
                }
            });
        }
    }

    /**
     * Only for a logged-in user. The server answers whether the first share is done; the first
     * "首次分享任意资讯" entry gets action 已完成 if so, else 去分享, and the adapter is refreshed. If filtering
     * left that entry out, the list is untouched.
     */
    private void loadFirstShareStatus() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().post("/api/app/user/checkFirstShare", paramMap, new HTCallBack<HttpResponse<Boolean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<Boolean, Object> data) {
                    if (data.getData()) {
                        for (int i = 0; i < newTaskList.size(); i++) {
                            if (newTaskList.get(i).title.equals("首次分享任意资讯")) {
                                newTaskList.get(i).action = "已完成";
                                newTaskAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        for (int i = 0; i < newTaskList.size(); i++) {
                            if (newTaskList.get(i).title.equals("首次分享任意资讯")) {
                                newTaskList.get(i).action = "去分享";
                                newTaskAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(getActivity(),e.getMessage());
                }
            });
        }
    }

    /**
     * A new listener per call; getActivity is read at click time rather than when the listener is
     * made.
     */
    private ViewClickListener createMessageClickListener() {
        return new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MessageInfoActivity.class));
            }
        };
    }


    /**
     * setUserVisibleHint can run before the page is attached and its views are bound, which is why
     * titleBar, banner, llBox and tvPrice are null-checked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible the share chain restarts from its first step.
            shareChannel = 1;
            if (banner != null) {
                Log.d("setUserVisibleHint","setUserVisibleHint: "+bannerImages.size());
                banner.start();
            }
            if (!LcApp.is_token && titleBar != null)
                titleBar.setLeftView(R.layout.task_left, createMessageClickListener());
            // Same preference as in initView; when on, the server countdown decides between the
            // grey and red box.
            boolean taskTreasureBoxState = PreferenceStore.getInstance().getBoolean("taskTreasureBoxState");
            if (taskTreasureBoxState) {
                loadBoxCountdown();
            } else if (llBox != null) {
                llBox.setVisibility(View.GONE);
            }
            // Every switch to visible re-requests the sign-in row, first-share state, unread count
            // and one-money status, and each callback edits the current views and lists.
            loadSignStatus();
            loadFirstShareStatus();
            loadUnreadNoticeCount();
            loadOneMoneyTask();
            //释放视频资源
            JCVideoPlayer.releaseAllVideos();
            String highMoney = PreferenceStore.getInstance().getString("highMoney");
            // highMoney must hold an integer string, because Integer.parseInt throws on anything
            // else. Before the views are bound initView shows it.
            if (!TextUtils.isEmpty(highMoney) && tvPrice != null) {
                tvPrice.setText(DeviceUtils.formatMoney(Integer.parseInt(highMoney)) + "现金");
            }
            // Re-opens the first daily group if it is closed.
            if (dayTaskListView != null && dayTaskAdapter != null && dayTaskAdapter.getGroupCount() != 0
                    && !dayTaskListView.isGroupExpanded(0)) {
                dayTaskListView.expandGroup(0);
            }
            //展开新手问答后直接返回
            if (newTaskListView != null && newTaskAdapter != null && newTaskAdapter.getGroupCount() != 0) {
                // Opening "新手问答" and returning skips the invite-code removal and the header update
                // below for this visit.
                for (int i = 0; i < newTaskList.size(); i++) {
                    if (newTaskList.get(i).title.equals("新手问答")) {
                        newTaskListView.expandGroup(i);
                        return;
                    }
                }
            }
            // Once the user has an inviter, the first "输入邀请码" entry leaves the list.
            if (UserManager.getInstance().getInviterId() != 0) {
                for (int i = 0; i < newTaskList.size(); i++) {
                    if (newTaskList.get(i).title.equals("输入邀请码")) {
                        newTaskList.remove(newTaskList.get(i));
                        newTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (newTaskAdapter!=null){
                if (newTaskList.size()==0){
                    tv_new_task.setVisibility(View.GONE);
                }else {
                    tv_new_task.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the same one-money request as filterNewbieTasks and maps the answer the same way
     * (finished removes "五元提现" and sets one_money_finish, bound mobile plus first share gives 已完成,
     * otherwise 查看详情), but against the list as it stands when the page turns visible, notifying
     * the adapter after each change.
     */
    public void loadOneMoneyTask() {
        Map<String, Object> paramMap = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", paramMap, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> data) {
                if (data.getCode() == 1) {
                    OneMoneyTaskBean.DataBean bean = data.getData();
                    LogUtils.log("isFinish==", bean.isFinish() + "");
                    if (bean.isFinish()) {
                        PreferenceStore.getInstance().putBoolean("one_money_finish", true);
                        for (int i = 0; i < newTaskList.size(); i++) {
                            if (newTaskList.get(i).title.equals("五元提现")) {
                                newTaskList.remove(i);
                                newTaskAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (bean.isBindmobile() && bean.isFirstShareArticle()) {
                        LogUtils.log("newsTaskList==", newTaskList.size());
                        for (int i = 0; i < newTaskList.size(); i++) {
                            if (newTaskList.get(i).title.equals("五元提现")) {
                                newTaskList.get(i).action = "已完成";
                                newTaskAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        for (int i = 0; i < newTaskList.size(); i++) {
                            if (newTaskList.get(i).title.equals("五元提现")) {
                                newTaskList.get(i).action = "查看详情";
                                newTaskAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                PreferenceStore.getInstance().putBoolean("one_money_tast", false);
                ToastUtils.show(getActivity(),e.getMessage());
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs TaskFragment$$ViewBinder.bind on the inflated root, so the @Bind
        // fields are usable only after this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound view fields, so code running between now and the next
        // onCreateView cannot rely on them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The share prompts still waiting for their 8 seconds would need the leaving activity.
        shareHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Counts down to the next openable box; openTreasureBox and loadBoxCountdown reset and restart
     * it, and its finish listener turns the box red.
     */
    @Bind(R.id.coutdownsecond)
    CountDownView coutdownsecond;

    /**
     * Runs for the listed views after ButterKnife's own debounce, with ClickUtils.isFastClick
     * adding a per-id check. task_item2, task_item4 and task_to send logged-out users to
     * LoginActivity, and task_item4 and task_to both open MyTaskActivity1.
     */
    @OnClick({R.id.task_item1, R.id.task_item2, R.id.task_item3, R.id.task_item4, R.id.ll_box, R.id.task_to})
    public void onViewClicked(View v) {
        // 防止重复快速点击
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.task_item1: {
                HomeActivity1 homeActivity1 = (HomeActivity1) getActivity();
                EventBus.getDefault().post(new HomeFragmentEvent(1));
                homeActivity1.onTabSelected(0);
                break;
            }
            case R.id.ll_box:
                // redBoxVisible is true only in the red state, so the box opens only after the
                // countdown has finished or the server reported zero; otherwise the timing hint is
                // shown. Each open reports menu 102 through the host activity.
                if (redBoxVisible) {
                    openTreasureBox();
                    HomeActivity1 homeActivity2 = (HomeActivity1) getActivity();
                    homeActivity2.reportMenuClick(102);
                } else {
                    ToastUtils.show(getActivity(), "每4小时开启，邀请越多奖励越多");
                }
                break;
            case R.id.task_item2: {
                if (!LcApp.is_token) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), RecruitWebActivity.class));
                }
            }
            break;
            case R.id.task_item3: {
                // The red-packet entry needs both a login and the taskRandomRedpacketState
                // preference; every other case shows the same 敬请期待 toast.
                if (LcApp.is_token) {
                    boolean taskRandomRedpacketState = PreferenceStore.getInstance().getBoolean("taskRandomRedpacketState");
                    if (taskRandomRedpacketState) {
                        HomeActivity1 homeActivity = (HomeActivity1) getActivity();
                        homeActivity.reportMenuClick(6);
                        startActivity(new Intent(getActivity(), RedWarsActivity.class));
                    } else {
                        ToastUtils.show(getActivity(), "敬请期待！");
                    }
                } else {
                    ToastUtils.show(getActivity(), "敬请期待！");
                }
            }
            break;
            case R.id.task_item4:
            {
                if (!LcApp.is_token){
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), MyTaskActivity1.class));
                }
            }
            break;
            case R.id.task_to:
                if (!LcApp.is_token){
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), MyTaskActivity1.class));}
                break;
        }

    }

    /**
     * tvObtain, llBox, llBg and ivRedBoxFrame make up the treasure box; updateRedBoxState sets
     * their look for the red and grey states.
     */
    @Bind(R.id.tv_obtain)
    ImageView tvObtain;
    @Bind(R.id.ll_box)
    LinearLayout llBox;
    @Bind(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * GET with the token. On code 1 it shows the reward dialog, whose confirm starts the share
     * chain, turns the box grey and restarts the countdown from nextCountdown seconds; other codes
     * do nothing.
     */
    private void openTreasureBox() {
        Map<String, Object> paramMap = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        RequestHelper.getInstance().get("/api/app/treasureBox/getBox", paramMap, new HTCallBack<HttpResponse<OpenBoxBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<OpenBoxBean, Object> data) {
                if (data.getCode() == 1) {
                    final GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(19, data.getData().getMoney());
                    dialog.setOnConfirmListener(new GuideNoteDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            shareTreasureBox();
                        }
                    });
                    dialog.show(getActivity());
                    updateRedBoxState(false);
                    coutdownsecond.reset();
                    // Seconds become milliseconds in long arithmetic, so 14400 gives 14,400,000
                    // ms; the 1000L keeps large values from overflowing int.
                    coutdownsecond.setHourtMinuteAddsSecond(data.getData().getNextCountdown() * 1000L);
                    coutdownsecond.setOnFinishListener(new CountDownFinishListener() {
                        @Override
                        public void onFinish() {
                            updateRedBoxState(true);
                        }
                    });
                }
            }

            @Override
            public void onError(ApiException e) {
                // Any exception while showing the error toast is printed rather than thrown out of
                // the callback.
                try {
                    ToastUtils.show(getActivity(),e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Bind(R.id.iv_red_box_frame)
    ImageView ivRedBoxFrame;
    private AnimationDrawable redBoxAnimation;
    /**
     * True only in the red, openable state; written only by updateRedBoxState and read by the
     * ll_box click.
     */
    private boolean redBoxVisible;

    /**
     * true: red box image with an endless shake, transparent background, countdown hidden and
     * tvObtain shown. false: shake cleared, grey image and background, countdown shown and
     * tvObtain hidden.
     */
    private void updateRedBoxState(boolean visible) {
        redBoxVisible = visible;
        if (visible) {
            ivRedBoxFrame.setVisibility(View.VISIBLE);
            // 设置图片到ImageView里面显示
            ivRedBoxFrame.setImageResource(R.mipmap.ic_red_box);
            playShakeAnimation(ivRedBoxFrame);
            llBg.setBackgroundColor(Color.TRANSPARENT);
            coutdownsecond.setVisibility(View.GONE);
            tvObtain.setVisibility(View.VISIBLE);
        } else {
            if (redBoxAnimation != null && redBoxAnimation.isRunning()) {
                redBoxAnimation.stop();
                redBoxAnimation = null;
                ivRedBoxFrame.setVisibility(View.GONE);
            }
            // clearAnimation stops the repeating shake that playShakeAnimation attached; without
            // it the grey box would keep rocking.
            ivRedBoxFrame.clearAnimation();
            ivRedBoxFrame.setImageResource(R.mipmap.ic_gay_box);
            tvObtain.setVisibility(View.GONE);
            coutdownsecond.setVisibility(View.VISIBLE);
            llBg.setBackgroundResource(R.drawable.shape_box_gay);
        }
    }

    /**
     * GET with the token. A non-zero countdown in seconds restarts the timer, so 90 gives 90,000
     * ms, and the box turns red when it ends; zero means the box can be opened now. A code other
     * than 1 shows the server message and leaves the box as it was.
     */
    private void loadBoxCountdown() {
        Map<String, Object> paramMap = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        RequestHelper.getInstance().get("/api/app/treasureBox/countdown", paramMap, new HTCallBack<HttpResponse<OpenBoxBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<OpenBoxBean, Object> data) {
                if (data.getCode() == 1) {
                    if (data.getData().getCountdown() != 0) {
                        coutdownsecond.reset();
                        coutdownsecond.setHourtMinuteAddsSecond(data.getData().getCountdown() * 1000L);
                        coutdownsecond.setOnFinishListener(new CountDownFinishListener() {
                            @Override
                            public void onFinish() { //倒计时结束，更新红宝箱状态
                                updateRedBoxState(true);
                            }
                        });
                    } else {
                        updateRedBoxState(true);//显示红宝箱
                    }
                } else {
                    ToastUtils.show(getActivity(), data.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(),e.getMessage());
                LogUtils.log("countdown==", "countdown");
            }
        });
    }

    /**
     * Attaches a set holding one endlessly repeating rotation to the view; the set's listener only
     * logs. The shake stops only through clearAnimation in updateRedBoxState(false).
     */
    public void playShakeAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createShakeAnimation(5));
        animationSet.setFillAfter(true);
        animationSet.start();
        view.setAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                LogUtils.log("animation===", "animation===");
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                LogUtils.log("animation===", "animation===");
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                LogUtils.log("animation===", "animation===");
            }
        });
    }

    public Animation createShakeAnimation(int duration) {
        // Rotates from 0 to 15 degrees about a point at the box's horizontal centre and 50 px
        // below its vertical centre, 300 ms per swing, reversing on each repeat with a bounce. The
        // size is read at call time, so before layout the pivot is (0, 50).
        RotateAnimation animation = new RotateAnimation(0, 15, ivRedBoxFrame.getWidth() / 2, ivRedBoxFrame.getHeight() / 2+50);
        animation.setInterpolator(new BounceInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(300L);
        return animation;
    }

    /**
     * Posts the token and a numeric menu id; both the success and error callbacks are empty, so
     * reporting never changes the screen.
     */
    public void reportMenuClick(int menuId){
        Map paramMap = new HashMap();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        paramMap.put("menuName", menuId);
        LogUtils.log("params===", paramMap + "");
        RequestHelper.getInstance().post("/api/app/user/totalUserDetailClick", paramMap, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> data) {

            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * shareChannel picks the endpoint: 1 the friend endpoint, 2 the friend-circle one and 3 the
     * group one, with any other value falling back to the friend endpoint. The content comes from
     * the first item of the response's data list, so a code-1 answer has to carry at least one.
     */
    private void shareTreasureBox() {
        Map paramMap = new HashMap();
        String token = UserManager.getInstance().getToken();
        paramMap.put("token", token);
        String baseURL = "/api/app/share/treasureBoxToFriend";
        if (shareChannel == 1)
            baseURL = "/api/app/share/treasureBoxToFriend";
        else if (shareChannel == 2)
            baseURL = "/api/app/share/treasureBoxToFriendCircle";
        else if (shareChannel == 3)
            baseURL= "/api/app/share/treasureBoxToWechatGroup";
        LogUtils.log("params===123333", paramMap + "");
        RequestHelper.getInstance().get(baseURL, paramMap, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {
            @Override
            public void onSuccess(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> data) {
                if (data.getCode() == 1) {
                    FiveSharePhotoBean bean = data.getDataList().get(0);
                    // Only step 2 passes share target 2 to ShareUtils; steps 1 and 3 pass 1.
                    int share_channel = 1;
                    if (shareChannel == 1)
                        share_channel = 1;
                    else if (shareChannel == 2)
                        share_channel = 2;
                    else if (shareChannel == 3)
                        share_channel = 1;
                    ShareUtils.share(bean.getShareContentTitle(), bean.getShareContentTitle(), bean.getPosterPageUrl(), bean.getPreviewImageUrl(), share_channel, getActivity(), new ShareCallback() {
                        @Override
                        public void onResult(ShareResult shareResult) {
                        }
                    });
                    // The share is reported right after ShareUtils.share is called, without
                    // waiting for ShareCallback, whose result is ignored.
                    reportShareResult(bean);
                } else {
                    ToastUtils.show(getActivity(), "分享失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(),e.getMessage());
            }
        });
    }

    /** Runs the delayed share prompts; cleared when the page is destroyed. */
    private final Handler shareHandler = new Handler();

    /**
     * Posts share id, user id, res true, token and toApp. On code 1 a loading dialog shows, and
     * after the delay the prompt for the current step appears. Trace: step 1 shows prompt 20, and
     * choosing item 1 sets step 2 and shares again; that report shows prompt 21, where item 1 sets
     * step 3 and shares; that report shows prompt 22 and resets to step 1. Choosing item 0 at any
     * prompt resets to step 1 without sharing.
     */
    public void reportShareResult(final FiveSharePhotoBean bean) {
        Map paramMap = new HashMap();
        paramMap.put("shareId", bean.getShareId() + "");
        paramMap.put("userId", UserManager.getInstance().getUserId() + "");
        paramMap.put("res", true);
        paramMap.put("token", UserManager.getInstance().getToken());
        // toApp is 1 for step 1 and 2 for steps 2 and 3.
        paramMap.put("toApp", (shareChannel == 1 ? 1 : 2) + "");
        LogUtils.log("params===123333", paramMap + "");
        RequestHelper.getInstance().post("/api/app/share/shareResult", paramMap, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {
            @Override
            public void onSuccess(final HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> data) {
                if (data.getCode() == 1) {
                    final Dialog dialog_loading = new Dialog(getActivity(), R.style.CustomDialog);
                    dialog_loading.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.loading_layout, null));
                    // Back can cancel the loading dialog but a touch outside cannot; the delayed
                    // task dismisses it either way.
                    dialog_loading.setCancelable(true);
                    dialog_loading.setCanceledOnTouchOutside(false);
                    dialog_loading.show();
                    //延时8秒
                    shareHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog_loading.dismiss();
                            // shareChannel is read when the delay ends, not when the task was
                            // posted, so a change in between, such as the reset in
                            // setUserVisibleHint, decides which prompt shows.
                            if (shareChannel == 1) {
                                GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(20, data.getData().getMoney());
                                dialog.setOnSelectListener(new GuideNoteDialog.OnSelectListener() {
                                    @Override
                                    public void onSelect(int which) {
                                        if (which == 0) {
                                            shareChannel = 1;
                                        } else if (which == 1) {
                                            shareChannel = 2; //朋友圈分享
                                            shareTreasureBox();
                                        }
                                    }
                                });
                                dialog.show(getActivity());
                            } else if (shareChannel == 2) {
                                GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(21, data.getData().getMoney());
                                dialog.setOnSelectListener(new GuideNoteDialog.OnSelectListener() {
                                    @Override
                                    public void onSelect(int which) {
                                        if (which == 0) {
                                            shareChannel = 1;
                                        } else if (which == 1) {
                                            shareChannel = 3;
                                            shareTreasureBox(); //微信群分享
                                        }
                                    }
                                });
                                dialog.show(getActivity());
                            } else if (shareChannel==3){
                                GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(22, data.getData().getMoney());
                                dialog.show(getActivity());
                                shareChannel=1;
                            }
                        }
                    }, 8000);

                } else {
                    ToastUtils.show(getActivity(), "分享失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(),e.getMessage());
            }
        });
    }

}
