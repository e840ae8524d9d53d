/*
 * Income-sharing screen. initData loads share data from the server, keeps the first entry and
 * shows its preview image. Either share button launches a poster share to its target and, in the
 * same step, reports the share to the server. The success toast of that report is the only
 * feedback the user gets.
 */
package com.valnevio.news.ui.withdraw;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.valnevio.news.R;
import com.valnevio.news.bean.withdraw.FlauntShareBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 晒晒收入：收入海报分享给微信好友或朋友圈，分享后上报
 */
public class WithdrawShareActivity extends BaseActivity {

    /**
     * First entry of the share answer. It is null until the answer arrives, and share() does
     * nothing while it is null.
     */
    private FlauntShareBean shareData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_share;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("晒晒收入");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        ViewClickListener listener = new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Any listened view other than tv_friend, which means tv_moments, maps to 2.
                share(view.getId() == R.id.tv_friend ? 1 : 2);
            }
        };
        findViewById(R.id.tv_friend).setOnClickListener(listener);
        findViewById(R.id.tv_moments).setOnClickListener(listener);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get(Hosts.FLAUNTSHARE, params, new HTCallBack<HttpResponse<FlauntShareBean, FlauntShareBean>>() {
            @Override
            public void onSuccess(HttpResponse<FlauntShareBean, FlauntShareBean> response) {
                shareData = response.getDataList().get(0);
                Glide.with(WithdrawShareActivity.this).load(shareData.getPreviewImageUrl()).into((ImageView) findViewById(R.id.iv_preview));
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WithdrawShareActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    /**
     * 1 微信好友，2 朋友圈
     */
    private void share(int target) {
        if (shareData == null) {
            return;
        }
        // The share content title is passed in both of the first two argument slots, and the
        // callback ignores the result.
        ShareUtils.sharePoster(shareData.getShareContentTitle(), shareData.getShareContentTitle(), shareData.getPosterPageUrl(), shareData.getPreviewImageUrl(), target, this, new ShareCallback() {
            @Override
            public void onResult(ShareResult result) {
            }
        });
        // The report goes out right after the share is launched, without waiting for the share
        // callback, and always carries res true. Ids are sent as strings by concatenating them
        // with "", and toApp is the same 1 or 2 target.
        Map<String, Object> params = new HashMap<>();
        params.put("shareId", "" + shareData.getShareId());
        params.put("userId", "" + UserManager.getInstance().getUserId());
        params.put("res", true);
        params.put("token", UserManager.getInstance().getToken());
        params.put("toApp", "" + target);
        RequestHelper.getInstance().post(Hosts.SHARERESULT, params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                ToastUtils.show(WithdrawShareActivity.this, "分享成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WithdrawShareActivity.this, e.getMessage());
            }
        });
    }
}
