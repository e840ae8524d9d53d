/*
 * Runs the daily sign-in task screen: on start it fills a horizontal list with seven per-day
 * reward amounts from preferences, fetches the user's signed-day count, checks whether today is
 * signed and signs in right away if not, and scrolls recent withdrawals in a marquee. Each request
 * answers in an HTCallBack whose handler updates views and the shared fields signedDays,
 * currentShare, shareMode and shareTarget. Sharing runs in a fixed order: the share dialog sets
 * shareMode and shareTarget, requestShareImage fetches and picks an image, then the save path or
 * shareToPlatform hands off to reportShareResult, which reads currentShare and shareTarget.
 */
package com.valnevio.news.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.valnevio.news.R;
import com.valnevio.news.bean.FiveSharePhotoBean;
import com.valnevio.news.bean.SharePhotoBean;
import com.valnevio.news.bean.my.SignBean;
import com.valnevio.news.bean.my.SignDayListItemBean;
import com.valnevio.news.bean.my.SignListListBean;
import com.valnevio.news.bean.my.SignSuccessBean;
import com.valnevio.news.bean.withdraw.RecentWithdrawBean;
import com.valnevio.news.module.event.HomeFragmentEvent;
import com.valnevio.news.module.event.SignSuccessEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.recruit.OppositeActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ImageSaveUtils;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.WithdrawMarqueeFactory;
import com.valnevio.news.ui.withdraw.WithdrawNotice;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MyTaskActivity1 extends BaseActivity {

    @Bind(R.id.message_pao)
    LinearLayout message_pao;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_sign_day)
    TextView tvSignDay;
    @Bind(R.id.b_share)
    Button bShare;
    @Bind(R.id.b_follow)
    Button bFollow;
    /**
     * Built once in initView over signDayItems; later rebuilds refill that same list, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private SignDayListAdapter signDayAdapter;

    /**
     * Signed-day count capped at 7; it stays 0 until loadSignList answers, and its value is copied
     * into every SignDayListItemBean whenever the list is rebuilt.
     */
    private int signedDays = 0;

    /**
     * Holds seven items, days 1 through 7, once loadSignDayItems has run; the adapter keeps this
     * very list, so it is cleared and refilled in place rather than replaced.
     */
    private List<SignDayListItemBean> signDayItems = new ArrayList<>();
    private MarqueeView<LinearLayout, WithdrawNotice> marqueeView;
    private Tencent tencentApi;
    private NewShareDialog shareDialog;

    private int shareMode; // -1 保存图片到本地，1 分享到平台

    /**
     * Returning true asks BaseActivity for a title bar; initView sets its title, back icon and the
     * rule link on titleBar.
     */
    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task1;
    }

    @Override
    protected void initView() {
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());


        // The marquee is not among the @Bind fields, so it is looked up by id here; the cast is
        // unchecked and assumes the layout view is a MarqueeView.
        marqueeView = (MarqueeView<LinearLayout, WithdrawNotice>) findViewById(R.id.marqueeView);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The list must be filled before the adapter is created; signedDays is still 0 here, so
        // every item carries 0 signed days until loadSignList refills it.
        loadSignDayItems();

        rvList.setLayoutManager(layout);
        signDayAdapter = new SignDayListAdapter(this, R.layout.sign_day_item, signDayItems);
        rvList.setAdapter(signDayAdapter);

        // The two requests run independently; checkSignToday may call signIn, whose success
        // handler derives the new day from signedDays as set by loadSignList.
        loadSignList();
        checkSignToday();

        titleBar.setTitle(getString(R.string.my_task));
        titleBar.setLeftIcon(R.mipmap.back_white);
        DeviceUtils.fitStatusBar(message_pao, this);
        loadRecentWithdraws();

        titleBar.setRightText(getString(R.string.sign_rule), new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                startActivity(new Intent(MyTaskActivity1.this, SignProtocolActivity.class));
            }
        });
        bShare.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                showShareDialog();
            }
        });
        // Posts HomeFragmentEvent(1) on the default EventBus for its subscribers, then closes this
        // screen.
        bFollow.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                EventBus.getDefault().post(new HomeFragmentEvent(1));
                finish();
            }
        });
    }

    /**
     * Rebuilds the seven items from the preference keys signDayMoney1 to signDayMoney7, passing
     * each its day number and the current signedDays; with signedDays 3, day 2 gets (value, 2, 3)
     * and day 5 gets (value, 5, 3).
     */
    private void loadSignDayItems() {
        signDayItems.clear();
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney1"), 1, signedDays));
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney2"), 2, signedDays));
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney3"), 3, signedDays));
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney4"), 4, signedDays));
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney5"), 5, signedDays));
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney6"), 6, signedDays));
        signDayItems.add(new SignDayListItemBean(PreferenceStore.getInstance().getValue("signDayMoney7"), 7, signedDays));
    }

    @Override
    protected void initData() {

    }

    /**
     * The share image chosen last; requestShareImage and the sign-in share flow write it, and
     * shareToPlatform and reportShareResult read it, so it must be set before either runs.
     */
    SharePhotoBean.DataListBean currentShare;

    /**
     * Shows a cancelable loading dialog, fetches recruit share images with the user's token, and
     * on code 1 stores a random one in currentShare; any other code only closes the dialog, and
     * errors are logged.
     */
    private void requestShareImage() {
        final Dialog loadingDialog = new Dialog(getContext(), R.style.CustomDialog);
        loadingDialog.setContentView(LayoutInflater.from(getContext()).
                inflate(R.layout.loading_layout, null));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        RequestHelper.getInstance().get("/api/app/share/recruitShareImage", params, new HTCallBack<HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean>>() {

            @Override
            public void onSuccess(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> response) {
                loadingDialog.dismiss();
                if (response.getCode() == 1) {
                    List<SharePhotoBean.DataListBean> dataList = response.getDataList();
                    // Picks an index in [0, size): with three images pos is 0, 1 or 2. The list
                    // must hold at least one item, since nextInt needs a positive bound.
                    int pos = new Random().nextInt(dataList.size());
                    currentShare = dataList.get(pos);
                    // shareMode -1 is tested first, so the save path wins whatever shareTarget
                    // holds; the dialog pairs it with shareTarget 3, which reportShareResult then
                    // sends as toApp, and write is false so no reward dialog follows.
                    if (shareMode == -1) {
                        ImageSaveUtils.saveImage(currentShare.previewImageUrl, MyTaskActivity1.this, new ImageSaveUtils.ImageSaveCallback());
                        reportShareResult(false);
                    } else if (shareTarget == 1) {
                        shareToPlatform(1, false);
                    } else if (shareTarget == 2) {
                        shareToPlatform(2, false);
                    }

                }
            }

            @Override
            public void onError(ApiException apiException) {
                loadingDialog.dismiss();
                LogUtils.log(apiException.getMessage());
            }
        });
    }

    /**
     * Fetches recent withdrawals without parameters and passes the data to the marquee; an error
     * whose code and message match the invalid-token resources opens the login screen.
     */
    private void loadRecentWithdraws() {
        RequestHelper.getInstance().get("/api/app/withdraw/recentWithdraw", new HTCallBack<HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> response) {
                MyTaskActivity1.this.hideLoading();
                List<RecentWithdrawBean> data = response.getData();
                showRecentWithdraws(data);
            }

            @Override
            public void onError(ApiException apiException) {
                LogUtils.log(apiException.getMessage());
                // R.string.invalid_code must hold a decimal integer, or parseInt throws
                // NumberFormatException while handling the error.
                if (apiException.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) &&
                        apiException.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(MyTaskActivity1.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Builds one WithdrawNotice per withdrawal from the nickname, a fixed time label and a
     * sentence made of the withdraw way and the formatted amount, then starts the marquee with
     * bottom-in and top-out animation. Null data leaves the marquee untouched; an empty list still
     * starts it, with no notices.
     */
    private void showRecentWithdraws(List<RecentWithdrawBean> data) {
        if (data != null) {
            List<WithdrawNotice> dataList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                RecentWithdrawBean bean = data.get(i);
                String withdraw = "通过" + bean.getWithdrawWayStr() + "提现" +
                        DeviceUtils.formatMoney(bean.getWithdrawMoney()) + "元";
                dataList.add(new WithdrawNotice(bean.getNickname(), "刚刚", withdraw));
                // The withdraw time is only logged; each notice shows the fixed label instead.
                LogUtils.log("getWithdrawTime", bean.getWithdrawTime());
            }
            MarqueeFactory<LinearLayout, WithdrawNotice> marqueeFactory = new WithdrawMarqueeFactory(this);
            marqueeFactory.setData(dataList);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        }

    }

    /**
     * Posts the sign-in with the token. On code 1 it announces the next day's amount, shows the
     * reward dialog when today's amount is present, sets the label to signed and advances the day
     * counter; any other code shows the server message, and network errors are ignored.
     */
    private void signIn() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        RequestHelper.getInstance().post("/api/app/user/userSign", params, new HTCallBack<HttpResponse<SignSuccessBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<SignSuccessBean, Object> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<SignSuccessBean, Object> response) {
                if (response.getCode() == 1) {

                    String afterDayMoney = response.getData().afterDayMoney;
                    if (!TextUtils.isEmpty(afterDayMoney)) {
                        // afterDayMoney arrives as a string and must parse as an int before
                        // formatMoney: "150" passes, while "1.5" throws NumberFormatException
                        // inside the handler.
                        EventBus.getDefault().post(new SignSuccessEvent(DeviceUtils.formatMoney(Integer.parseInt(afterDayMoney))));
                    }
                    String todayMonty = response.getData().todayMonty;
                    if (!TextUtils.isEmpty(todayMonty)) {
                        // Confirming this dialog starts the sign-in share: the first image
                        // returned becomes currentShare and is shared with write true, so
                        // reportShareResult later shows the reward dialog.
                        GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(18, Integer.parseInt(todayMonty));
                        dialog.setOnConfirmListener(new GuideNoteDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                Map<String, Object> params = new HashMap<>();
                                params.put("token", UserManager.getInstance().getToken());
                                RequestHelper.getInstance().get("/api/app/share/signInShare", params, new HTCallBack<HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean>>() {

                                    @Override
                                    public void onSuccess(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> response) {
                                        handleResponse(response);
                                    }

                                    public void handleResponse(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> response) {

                                        if (response.getCode() == 1) {
                                            List<SharePhotoBean.DataListBean> dataList = response.getDataList();

                                            // Only the first item is used; the list must not be
                                            // empty here.
                                            currentShare = dataList.get(0);
                                            // reportShareResult sends this 1 as toApp, while
                                            // ShareUtils is given target 2 on the next line.
                                            shareTarget = 1;
                                            shareToPlatform(2, true);
                                        }
                                    }

                                    @Override
                                    public void onError(ApiException apiException) {
                                        LogUtils.log(apiException.getMessage());
                                        ToastUtils.show(MyTaskActivity1.this, apiException.getMessage());
                                    }
                                });
                            }
                        });
                        dialog.show(MyTaskActivity1.this);
                    }
                    tvSign.setText("今天已签到");


                    // Capped at 7: signedDays 3 gives day 4, signedDays 6 gives 7, and signedDays
                    // 7 stays at 7 rather than 8.
                    int signDay;
                    if (signedDays + 1 > 7) {
                        signDay = 7;
                    } else {
                        signDay = signedDays + 1;
                    }

                    // The same capped day goes to both the adapter and the day text.
                    signDayAdapter.setSigned(signDay);
                    tvSignDay.setText(String.format(getString(R.string.sign_day), signDay));
                } else {
                    ToastUtils.show(MyTaskActivity1.this, response.getMsg());
                }
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    /**
     * 查看今日是否已签到
     */
    private void checkSignToday() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        RequestHelper.getInstance().post("/api/app/user/checkUserSign", params, new HTCallBack<HttpResponse<SignBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<SignBean, Object> response) {
                handleResponse(response);
            }

            // flag true marks the label signed and disables it; false signs the user in at once,
            // so opening this screen is enough to sign for the day.
            public void handleResponse(HttpResponse<SignBean, Object> response) {
                if (response.getData().flag) {
                    tvSign.setText("今天已签到");
                    tvSign.setEnabled(false);
                } else {
                    signIn();
                }

            }

            @Override
            public void onError(ApiException apiException) {
                ToastUtils.show(MyTaskActivity1.this.getContext(), apiException.getMessage());
            }
        });
    }

    /**
     * Fetches the signed-day count, shows it uncapped in tvSignDay and caps it at 7 into
     * signedDays before rebuilding the items; a count of 9 shows 9 while every item gets 7.
     */
    private void loadSignList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());

        RequestHelper.getInstance().post("/api/app/user/findUserSignList2", params, new HTCallBack<HttpResponse<SignListListBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<SignListListBean, Object> response) {
                handleResponse(response);
            }

            public void handleResponse(HttpResponse<SignListListBean, Object> response) {
                int count = response.getData().getCount();
                tvSignDay.setText(String.format(getString(R.string.sign_day), response.getData().getCount()));
                if (count >= 7) {
                    signedDays = 7;
                } else {
                    signedDays = count;
                }
                loadSignDayItems();
                signDayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException apiException) {

                // Same login redirect as in loadRecentWithdraws, but without logging the error
                // first.
                if (apiException.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) &&
                        apiException.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(MyTaskActivity1.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MyTaskActivity1$$ViewBinder once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    /**
     * Each option sets shareMode and shareTarget before requestShareImage reads them: index 0
     * shares to target 2, index 1 to target 1, index 2 saves locally with target 3, and index 3
     * opens OppositeActivity without a request. A new dialog is built on every call and kept in
     * shareDialog so the listener can dismiss it.
     */
    private void showShareDialog() {
        NewShareDialog.ShareDialogListener shareDialogListener = new NewShareDialog.ShareDialogListener() {
            @Override
            public void onShareItemClick(int index) {
                switch (index) {
                    case 0:
                        shareMode = 1;
                        shareDialog.dismiss();
                        shareTarget = 2;
                        requestShareImage();
                        break;
                    case 1:
                        shareMode = 1;
                        shareDialog.dismiss();
                        shareTarget = 1;
                        requestShareImage();
                        break;
                    case 2:
                        shareMode = -1;
                        shareTarget = 3;
                        requestShareImage();
                        break;
                    case 3:
                        shareDialog.dismiss();
                        startActivity(new Intent(MyTaskActivity1.this, OppositeActivity.class));
                        break;
                }
            }
        };
        shareDialog = new NewShareDialog(0, shareDialogListener, null);
        shareDialog.show(this);
    }

    int shareTarget = 0; // 上报的分享目标，3 为保存到本地

    /**
     * Sends the share title as both title and text, with the poster page and preview image from
     * currentShare; reportShareResult runs right after share starts, without waiting for the
     * ShareCallback, whose body is empty.
     */
    private void shareToPlatform(int target, boolean write) {
        ShareUtils.share(currentShare.shareContentTitle, currentShare.shareContentTitle, currentShare.posterPageUrl, currentShare.previewImageUrl, target, this, new ShareCallback() {
            @Override
            public void onResult(ShareResult shareError) {

            }
        });
        reportShareResult(write);
    }

    /**
     * Reports currentShare's id, the user id, res true, the token and shareTarget as toApp; every
     * value but res is sent as a string, made by joining with an empty string. When write is true
     * and the reply has code 1, a loading dialog is shown for 5000 ms before the reward dialog
     * with the returned money.
     */
    public void reportShareResult(final boolean write) {
        Map<String, Object> params = new HashMap<>();

        params.put("shareId", "" + currentShare.shareId);
        params.put("userId", "" + UserManager.getInstance().getUserId());
        params.put("res", true);
        params.put("token", UserManager.getInstance().getToken());
        params.put("toApp", "" + shareTarget);
        // 日志中不输出 token
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtils.log("params===123333", "" + logParams);

        RequestHelper.getInstance().post("/api/app/share/shareResult", params, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {
            @Override
            public void onSuccess(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> response) {
                handleResponse(response);
            }

            public void handleResponse(final HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> response) {
                if (response.getCode() == 1) {
                    LogUtils.log("params===123333==", "ffffffffffff");
                    if (write) {
                        final Dialog loadingDialog = new Dialog(MyTaskActivity1.this.getContext(), R.style.CustomDialog);
                        loadingDialog.setContentView(LayoutInflater.from(MyTaskActivity1.this.getContext()).
                                inflate(R.layout.loading_layout, null));
                        loadingDialog.setCancelable(true);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        // The Handler posts to the looper of the thread that creates it; after 5
                        // seconds the loading dialog is dismissed and the reward dialog shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // An exception from dismiss is only printed, so the reward dialog
                                // still appears.
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                GuideNoteDialog.createWithMoney(13, response.getData().getMoney()).show(MyTaskActivity1.this);
                            }
                        }, 5000);
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
                ToastUtils.show(MyTaskActivity1.this.getContext(), apiException.getMessage());
            }
        });
    }
}
