/*
 * Screen for the fixed five-yuan withdrawal. Each time it resumes, it asks the server which payout
 * accounts are bound, caches the account details in UserManager and redraws the account row. Both
 * account rows open WithdrawWayActivity, and the selected way is read from UserManager's last
 * withdraw type. The withdraw button sends a request only for a way that is both chosen and bound.
 * On success it opens WithdrawSuccessActivity, posts WithdrawActionEvent and closes.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.withdraw.WithdrawWayBean;
import com.valnevio.news.module.event.WithdrawActionEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 五元提现：任务完成后固定 5 元，提现到已选择的微信或支付宝账号
 */
public class StartOneWithdrawActivity extends BaseActivity {

    /**
     * Binding flags from the latest way query. Both stay false until the first answer arrives, so
     * a tap before then finds no usable way.
     */
    private boolean wxBound;
    private boolean alipayBound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_one_withdraw;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("五元提现");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        // One listener serves three views: the withdraw button applies, and every other view
        // (either account row) opens the way picker.
        ViewClickListener listener = new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.btn_withdraw) {
                    applyWithdraw();
                } else {
                    startActivity(new Intent(StartOneWithdrawActivity.this, WithdrawWayActivity.class));
                }
            }
        };
        findViewById(R.id.rl_select_withdraw_way).setOnClickListener(listener);
        findViewById(R.id.rl_choose_withdraw_way).setOnClickListener(listener);
        findViewById(R.id.btn_withdraw).setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        // The query runs in onResume rather than initView, so returning from the way picker
        // refetches the bindings and redraws the row.
        super.onResume();
        Map<String, Object> params = new HashMap<>();
        params.put("id", UserManager.getInstance().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get(Hosts.WITHDRWA_WAY, params, new HTCallBack<HttpResponse<WithdrawWayBean, WithdrawWayBean>>() {
            @Override
            public void onSuccess(HttpResponse<WithdrawWayBean, WithdrawWayBean> response) {
                WithdrawWayBean data = response.getData();
                wxBound = data.isWxBinding();
                alipayBound = data.isZfbBinding();
                UserManager.getInstance().setWxWithdrawState(data.getWxWithdrawState());
                UserManager.getInstance().setAliWithdrawState(data.getAliWithdrawState());
                UserManager.getInstance().setAlipayAccountNo(data.getAlipayWithdrawAccountNo());
                UserManager.getInstance().setAlipayRealName(data.getAlipayWithdrawRealName());
                UserManager.getInstance().setWxRealName(data.getWxWithdrawRealName());
                refreshWayView();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(StartOneWithdrawActivity.this, e.getMessage());
            }
        });
    }

    /**
     * 已选择且已绑定的提现方式，没有时为 0
     */
    private int chosenWay() {
        // Example: last type 2 with alipayBound false gives 0, the same as no choice; last type 1
        // with wxBound true gives 1. Any stored value other than 1 or 2 also gives 0.
        int way = UserManager.getInstance().getLastWithdrawType();
        return (way == 1 && wxBound) || (way == 2 && alipayBound) ? way : 0;
    }

    private void refreshWayView() {
        int way = chosenWay();
        // Exactly one of the two rows is visible: the filled-in account row when a way is usable,
        // and the select-way prompt otherwise.
        findViewById(R.id.rl_choose_withdraw_way).setVisibility(way == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.rl_select_withdraw_way).setVisibility(way == 0 ? View.VISIBLE : View.GONE);
        // For WeChat the row shows the stored real name and a fixed label in place of an account
        // number. For Alipay it shows the real name and the account number.
        if (way == 1) {
            ((ImageView) findViewById(R.id.iv_weixin1)).setImageResource(R.mipmap.weixin);
            ((TextView) findViewById(R.id.tv_username)).setText(UserManager.getInstance().getWxRealName());
            ((TextView) findViewById(R.id.tv_account)).setText("快讯会员");
        } else if (way == 2) {
            ((ImageView) findViewById(R.id.iv_weixin1)).setImageResource(R.mipmap.zhifubao);
            ((TextView) findViewById(R.id.tv_username)).setText(UserManager.getInstance().getAlipayRealName());
            ((TextView) findViewById(R.id.tv_account)).setText(UserManager.getInstance().getAlipayAccountNo());
        }
    }

    private void applyWithdraw() {
        // The withdrawType sent to the server is this same value: 1 for WeChat or 2 for Alipay.
        int way = chosenWay();
        if (way == 0) {
            ToastUtils.show(this, "请选择提现方式");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("withdrawType", way);
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get(Hosts.APPLYWITHDRAWBYONEMONEY, params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                Intent intent = new Intent(StartOneWithdrawActivity.this, WithdrawSuccessActivity.class);
                intent.putExtra("five", "five");
                startActivity(intent);
                // The event is posted after the success screen is started and before this one
                // finishes.
                EventBus.getDefault().post(new WithdrawActionEvent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(StartOneWithdrawActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
    }
}
