/*
 * Shows the state of red-packet rounds from two endpoints that return the same countdown data.
 * initData asks Hosts.COUNTDOWN and the grab button asks Hosts.GET_RED_PACKET_COUNTDOWN. Both
 * answers go through show, which sets the button, the state text and the countdown. When the
 * countdown ends it asks COUNTDOWN again, so the screen refreshes itself round after round while
 * it lives.
 */
package com.valnevio.news.ui.task;

import android.view.View;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.RedPacketCountDownBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.countdown.CountDownView;
import com.evvanix.base.countdown.listener.CountDownFinishListener;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Red-packet rounds ("红包大战"): during a red-packet hour the user may grab once; otherwise the next round's time and a
 * countdown to it are shown.
 */
public class RedWarsActivity extends BaseActivity {

    private TextView tvState;
    private TextView btnGrab;
    private CountDownView countDown;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_wars;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("红包大战");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        tvState = (TextView) findViewById(R.id.tv_red_state);
        btnGrab = (TextView) findViewById(R.id.btn_grab);
        countDown = (CountDownView) findViewById(R.id.red_countdown);
        // Each tap sends a grab request, and its answer redraws the screen the same way the first
        // load does.
        btnGrab.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                request(Hosts.GET_RED_PACKET_COUNTDOWN);
            }
        });
    }

    @Override
    protected void initData() {
        request(Hosts.COUNTDOWN);
    }

    /**
     * Both calls send only the user's token. path decides whether the success toast appears and is
     * compared with equals, so callers pass the Hosts constant.
     */
    private void request(final String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post(path, params, new HTCallBack<HttpResponse<RedPacketCountDownBean.DataBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<RedPacketCountDownBean.DataBean, Object> response) {
                if (Hosts.GET_RED_PACKET_COUNTDOWN.equals(path)) {
                    // Shown only for the grab endpoint, just before show() updates the screen with
                    // the returned data.
                    ToastUtils.show(getActivity(), "抢到红包啦");
                }
                show(response.getData());
            }

            @Override
            public void onError(ApiException e) {
                // On failure nothing on screen changes; only the ApiException message is shown.
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    private void show(RedPacketCountDownBean.DataBean data) {
        // isPermission decides the whole state: when it is true the button and the call to grab
        // are shown, and when it is false the button is hidden and the text names the next round
        // from getNext.
        btnGrab.setVisibility(data.isPermission() ? View.VISIBLE : View.GONE);
        tvState.setText(data.isPermission() ? "红包来了，快抢！" : "下一场 " + data.getNext());
        // The server gives seconds. The 1000L makes the product a long, so a count such as
        // 3,000,000 s gives 3,000,000,000 ms instead of overflowing int.
        countDown.setHourtMinuteAddsSecond(data.getCountDown() * 1000L);
        countDown.setOnFinishListener(new CountDownFinishListener() {
            @Override
            public void onFinish() {
                request(Hosts.COUNTDOWN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, whose finish otherwise starts another COUNTDOWN request.
        countDown.stop();
        super.onDestroy();
    }
}
