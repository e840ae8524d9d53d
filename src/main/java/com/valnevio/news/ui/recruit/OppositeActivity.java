/*
 * Fetches the face-to-face invitation data with the user's token. It then shows the share title
 * and a QR code that ZXingCodeDialog.createCode builds from landingPageUrl. The screen stays open
 * until the user leaves or a FaceToFaceEvent arrives.
 */
package com.valnevio.news.ui.recruit;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.FaceToFaceBean;
import com.valnevio.news.module.event.FaceToFaceEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.ZXingCodeDialog;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 面对面收徒：好友扫描邀请页的二维码
 */
public class OppositeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opposite;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("面对面收徒");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        // GET request whose only parameter is the token.
        RequestHelper.getInstance().get(Hosts.FACE_TO_FACE, params, new HTCallBack<HttpResponse<FaceToFaceBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<FaceToFaceBean, Object> response) {
                // The QR bitmap encodes landingPageUrl exactly as received.
                FaceToFaceBean data = response.getData();
                ((TextView) findViewById(R.id.tv_title)).setText(data.shareContentTitle);
                ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(ZXingCodeDialog.createCode(data.landingPageUrl));
            }

            @Override
            public void onError(ApiException e) {
                // On failure, the title and code stay blank and only the toast reports the error.
                ToastUtils.show(OppositeActivity.this, e.getMessage());
            }
        });
    }

    /**
     * 有好友扫码拜师后关闭
     */
    @Override
    public void onEvent(BaseEvent event) {
        // All other events are ignored.
        if (event instanceof FaceToFaceEvent) {
            finish();
        }
    }
}
