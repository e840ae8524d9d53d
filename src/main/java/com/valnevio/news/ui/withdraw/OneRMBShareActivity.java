/*
 * Shows a withdrawal-task screen: a scrolling marquee of recent withdrawals and two tasks whose
 * completion unlocks a withdraw button. initData sets the status bar for the device maker and then
 * issues two independent requests. One request fills the marquee; the other sets the task buttons,
 * the progress bar and the withdraw button from the returned state. Clicks arrive at onViewClicked
 * through the ButterKnife binding done in onCreate, and a SuggestSubmitEvent re-runs the task
 * request so the screen refreshes after the suggestion task. ll_login is enabled only when the
 * task data reports both tasks done and the state is not 1.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.OneMoneyTaskBean;
import com.valnevio.news.bean.withdraw.RecentWithdrawBean;
import com.valnevio.news.module.event.HomeFragmentEvent;
import com.valnevio.news.module.event.SuggestSubmitEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.AccountSuggestActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneRMBShareActivity extends BaseActivity {

    @Bind(R.id.tv_title_1)
    TextView tvTitle1;
    @Bind(R.id.tv_money_1)
    TextView tvMoney1;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_action)
    Button tvAction;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_content2)
    TextView tvContent2;
    @Bind(R.id.tv_action2)
    Button tvAction2;
    @Bind(R.id.ll_content2)
    LinearLayout llContent2;
    @Bind(R.id.left)
    View left;
    @Bind(R.id.right)
    View right;
    /**
     * Holds LinearLayout items built from WithdrawNotice data; it is filled and started only by
     * showRecentWithdraws.
     */
    @Bind(R.id.marqueeView)
    MarqueeView<LinearLayout,WithdrawNotice> marqueeView;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.ll_prossess)
    LinearLayout ll_prossess;
    @Bind(R.id.suo)
    ImageView suo;
    @Bind(R.id.tv_one)
    TextView tv_one;
    /**
     * Serves as the withdraw button, and its click opens StartOneWithdrawActivity.
     */
    @Bind(R.id.ll_login)
    RelativeLayout ll_login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_rmb_share;
    }

    @Override
    protected void initData() {
        // Starts disabled so the withdraw button cannot be tapped before the task info has arrived
        // and decided its state.
        ll_login.setEnabled(false);
        // The maker name is compared exactly and case-sensitively, so a value such as "xiaomi" in
        // lower case takes the default branch.
        if (DeviceUtils.getManufacturer().equals("vivo")){
            setVendorStatusBar(true,"vivo");
        }else if(DeviceUtils.getManufacturer().equals("Xiaomi")){
            setMiuiStatusBar(this,true);
            setStatusBarFlags(false,false);
            LogUtils.print("Xiaomi====","Xiaomi");
        }else {
            setDefaultStatusBar(true);
        }


        // The two requests are not chained, and their callbacks may arrive in either order; each
        // one updates a different set of views.
        loadRecentWithdraw();
        loadTaskInfo();
    }

    private void loadRecentWithdraw() {
        // This GET sends no token parameter. A reply with code 1 fills the marquee, and any other
        // code shows the server's msg as a toast.
        RequestHelper.getInstance().get("/api/app/withdraw/recentWithdraw",new HTCallBack<HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> data) {
                handleRecentWithdraws(data);
            }

            private void handleRecentWithdraws(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> recentWithdraw) {
                if (recentWithdraw.getCode()==1){
                    showRecentWithdraws(recentWithdraw.getData());
                }else {
                    ToastUtils.show(OneRMBShareActivity.this,recentWithdraw.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.print(e.getMessage());
                OneRMBShareActivity.this.hideLoading();
                // The user is sent to login only when the error code equals the invalid_code
                // string resource parsed as an int and the message equals the invalid_token
                // string. Every other error is shown as a toast.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))){
                    startActivity(new Intent(OneRMBShareActivity.this, LoginActivity.class));
                }else {
                    ToastUtils.show(OneRMBShareActivity.this,e.getMessage());
                }
            }
        });
    }

    private void showRecentWithdraws(List<RecentWithdrawBean> recentWithdraws) {
        // A null list leaves the marquee untouched, while an empty list still installs an empty
        // factory and starts flipping.
        if (recentWithdraws != null) {
            List<WithdrawNotice> list = new ArrayList<>();
            for (int i=0; i<recentWithdraws.size();i++) {

                RecentWithdrawBean mData = recentWithdraws.get(i);

                // The notice text is the withdraw-way string and the amount formatted by
                // DeviceUtils.formatMoney, placed between fixed words. Every notice gets the same
                // fixed time label; the real withdraw time is only logged.
                String money = "通过"+mData.getWithdrawWayStr()+"提现"+DeviceUtils.formatMoney(mData.getWithdrawMoney())+"元";

                list.add(new WithdrawNotice(mData.getNickname(), "刚刚", money));

                LogUtils.print("getWithdrawTime",mData.getWithdrawTime());
            }
            // Each call builds a new factory, so a later reload replaces the previous marquee
            // content instead of adding to it.
            MarqueeFactory<LinearLayout, WithdrawNotice> marqueeFactory = new WithdrawMarqueeFactory(this);
            marqueeFactory.setData(list);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        }
    }

    public void loadTaskInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The current user's token from UserManager is sent as a POST parameter.
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", params, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean,OneMoneyTaskBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean,OneMoneyTaskBean.DataBean> data) {
                handleTaskInfo(data);
            }

            private void handleTaskInfo(HttpResponse<OneMoneyTaskBean.DataBean,OneMoneyTaskBean.DataBean> taskInfo) {
                if (taskInfo.getCode()==1){

                    // State 1 marks everything as finished regardless of the two task flags. The
                    // withdraw button stays disabled with the mobile_login_hit colour, and
                    // tv_login shows a review-in-progress text.
                    if (taskInfo.getData().getState() == 1){
                        //已达该状态
                        ll_prossess.setBackgroundResource(R.drawable.shape_process_yellow_all);
                        left.setVisibility(View.GONE);
                        right.setVisibility(View.GONE);
                        ll_login.setEnabled(false);
                        ll_login.setBackgroundColor(ContextCompat.getColor(OneRMBShareActivity.this, R.color.mobile_login_hit));
                        tv_login.setTextColor(Color.WHITE);
                        tv_one.setText("已满足提现条件");

                        suo.setVisibility(View.GONE);
                        tv_login.setText("提现中， 正在审核");
                        tvAction.setEnabled(false);
                        tvAction.setText("已完成");
                        tvAction.setBackgroundResource(R.mipmap.share_button_gray);

                        tvAction2.setEnabled(false);
                        tvAction2.setText("已完成");
                        tvAction2.setBackgroundResource(R.mipmap.share_button_gray);
                    }else {
                        //未达到该状态
                        ll_login.setEnabled(false);
                        suo.setVisibility(View.VISIBLE);
                        // first comes from isValidRead and drives tvAction, while two comes from
                        // isClientSuggest and drives tvAction2. A finished task disables its
                        // button and shows the gray background.
                        boolean first = taskInfo.getData().isValidRead();
                        tvAction.setEnabled(!first);
                        tvAction.setText(first ? "已完成" : "去完成");
                        tvAction.setBackgroundResource(first ? R.mipmap.share_button_gray : R.mipmap.share_button);

                        boolean two = taskInfo.getData().isClientSuggest();
                        tvAction2.setEnabled(!two);
                        tvAction2.setText(two ? "已完成" : "去完成");
                        tvAction2.setBackgroundResource(two ? R.mipmap.share_button_gray : R.mipmap.share_button);
                        // There are three cases. If neither task is done, the progress bar is
                        // fully gray and the split halves are hidden. If both are done, it is
                        // fully yellow and ll_login is enabled. If exactly one is done, the left
                        // half shows yellow and the right half gray, whichever task it was. For
                        // example, first=false and two=true falls to the last branch and shows the
                        // one-step-left text.
                        if (!two && !first){
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            ll_prossess.setBackgroundResource(R.drawable.shape_process_gray_all);
                            tv_one.setText("距离五元提现 还差两步");
                        }else if (two && first){
                            //条件达标
                            ll_prossess.setBackgroundResource(R.drawable.shape_process_yellow_all);
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            ll_login.setEnabled(true);
                            tv_login.setText("立即提现");
                            tv_one.setText("已满足提现条件");
                            suo.setVisibility(View.GONE);
                        }else {
                            left.setVisibility(View.VISIBLE);
                            right.setVisibility(View.VISIBLE);
                            left.setBackgroundResource(R.drawable.shape_process_yellow);
                            right.setBackgroundResource(R.drawable.shape_process_gray);
                            tv_one.setText("距离五元提现 仅差一步");
                        }
                        // This runs after all three cases, so the withdraw button gets the same
                        // colour here whatever the progress is, even while it stays disabled.
                        ll_login.setBackgroundColor(ContextCompat.getColor(OneRMBShareActivity.this, R.color.withdraw_user_balance_bg));
                        tv_login.setTextColor(Color.WHITE);
                    }

                }else {
                    ToastUtils.show(OneRMBShareActivity.this,taskInfo.getMsg());
                }

            }

            @Override
            public void onError(ApiException e) {
                // Unlike loadRecentWithdraw, an error here only shows a toast and never redirects
                // to login.
                ToastUtils.show(OneRMBShareActivity.this,e.getMessage());
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onEvent(BaseEvent event) {
        // Other event types are ignored. After a suggestion is submitted, the task info is fetched
        // again so tvAction2 and the progress bar reflect the new state.
        if (event instanceof SuggestSubmitEvent) {
            Log.d("SuggestSubmitEvent","SuggestSubmitEvent");
            loadTaskInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and every required id must be present in the content
        // view by then or the binder throws.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_login, R.id.iv_back,R.id.tv_note, R.id.tv_action, R.id.tv_action2})
    public void onViewClicked(View view) {
        // Each id passed to the binder's listeners is handled here. The ll_login and tv_action
        // cases finish this screen after starting the next one, while tv_action2 keeps it open.
        switch (view.getId()) {
            case R.id.ll_login:
                startActivity(new Intent(this, StartOneWithdrawActivity.class));
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_note:
                new TaskNoticeDialog().show(this);
                break;
            case R.id.tv_action:
                // The event is posted before the home screen starts and this screen finishes.
                EventBus.getDefault().post(new HomeFragmentEvent(1));
                startActivity(new Intent(this, HomeActivity1.class));
                finish();
                break;
            // The activity is not finished here, so it stays in place and its onEvent can reload
            // the task state when the suggestion is submitted.
            case R.id.tv_action2:
                startActivity(new Intent(this, AccountSuggestActivity.class));
                break;
        }
    }
}
