/*
 * Handles the result the WeChat SDK sends back after an authorization request, turns it into one
 * account action, then closes itself. onCreate shows a spinning loader, creates the IWXAPI and
 * passes the launching intent to handleIntent, which calls back onReq or onResp. For an auth
 * response, the state string picks a branch. Each branch first trades the one-time code for an
 * access token and openid. It then registers and logs the user in, binds WeChat to the current
 * account, opens the withdrawal-binding screen, or uploads the openid. Every branch calls finish,
 * on success or error, so the screen lasts only as long as its network chain.
 */
package com.valnevio.news.wxapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.BindWxBean;
import com.valnevio.news.bean.my.LoginEntityBean;
import com.valnevio.news.bean.my.MobileLoginBean;
import com.valnevio.news.bean.my.WXEntryRequestBean;
import com.valnevio.news.bean.my.WXUserInfoBean;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.RedEvent;
import com.valnevio.news.module.event.RegisterSuccessEvent;
import com.valnevio.news.module.event.UpdateBindMsgEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.TimerService;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.WxBindWithDrawAccountActivity;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements
        IWXAPIEventHandler {
    /**
     * SDK handle created in onCreate and used there to dispatch the launching intent.
     */
    private IWXAPI api;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Holds the latest response's errCode as text, written in onResp before routing.
     */
    private String errCode;
    private String ip;
    /**
     * Set from outside through setListener.
     */
    Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ButterKnife.bind(this);
        // The cast assumes root's parent is a FrameLayout; any other parent type throws
        // ClassCastException here. Both sizes come from the screen width: on a 1080-pixel-wide
        // screen the box is 324 by 108 pixels.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) root
                .getLayoutParams();
        linearParams.width = (int) (DeviceUtils.getScreenWidth() * 0.3);
        linearParams.height = (int) (DeviceUtils.getScreenWidth() * 0.1);
        linearParams.gravity = Gravity.CENTER;// 控制View的对齐方式
        // The loader starts before the SDK dispatch, so it is already spinning while the request
        // chain runs.
        rotation(ivLoading);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent reads the SDK extras from the intent and calls onReq or onResp on this
        // handler, which starts the whole flow.
        api.handleIntent(getIntent(), this);
        LogUtils.log("weixin=====", "onCreate");
    }

    private void rotation(View view) {
        // Both pivots are 0.5 relative to the view itself, so it turns about its centre. At 2000
        // ms per full turn it moves 180 degrees a second.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(2000);//设置动画持续时间
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        view.setAnimation(rotate);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new one. handleIntent
        // is called only in onCreate, so the new intent is not dispatched here.
        setIntent(intent);
        LogUtils.log("weixin=====", "onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.log("WXEntry=====", baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        errCode = resp.errCode + "";
        LogUtils.log("resp====", resp.errCode + "");

        // Only auth responses continue; any other response type closes the screen at once.
        if (resp instanceof SendAuth.Resp) {
            dealWechatLogin((SendAuth.Resp) resp);
        } else {
            finish();
        }
    }

    private void dealWechatLogin(SendAuth.Resp resp) {
        // ERR_OK continues the flow. Cancel and deny show a toast and close; any other code closes
        // without a message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The state string, set when the auth request was sent, picks the follow-up.
                // 'bind_wx' passes type 1 and 'bind_wx_login' type 2. 'find_wx' only records the
                // openid. Any other state runs the register and login path.
                if (resp.state.equals("bind_wx")) {
                    connectBindWX(resp.code, 1);
                } else if (resp.state.equals("bind_wx_login")) {
                    connectBindWX(resp.code, 2);
                } else if (resp.state.equals("find_wx")) {
                    getOpenId(resp.code);
                } else {
                    connectWX(resp.code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(this, "微信授权取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(this, "微信授权拒绝");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Register path, step one: trades the code for a token at the access_token endpoint, then
     * fetches the profile with the returned token and openid.
     */
    private void connectWX(String code) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("appid", "YOUR_WX_APP_ID");
        parameters.put("secret", "YOUR_WX_APP_SECRET");
        parameters.put("code", code);
        parameters.put("grant_type", "authorization_code");

        // getInstance with a base URL sends this request to the WeChat API host rather than to the
        // app server used by the post calls.
        RequestHelper.getInstance("https://api.weixin.qq.com/").getWx("sns/oauth2/access_token", parameters, new HTCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // Gson leaves fields that are absent from the JSON as null, and they are passed on
                // unchecked.
                WXEntryRequestBean auth = new Gson().fromJson(json, WXEntryRequestBean.class);
                getWxUserInfo(auth.access_token, auth.openid);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WXEntryActivity.this, e.getMessage());
                finish();
            }
        });
    }

    /**
     * Same token exchange as connectWX. The anonymous callback captures type, which is effectively
     * final, and passes it unchanged to getBindWxUserInfo.
     */
    private void connectBindWX(String code, int type) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("appid", "YOUR_WX_APP_ID");
        parameters.put("secret", "YOUR_WX_APP_SECRET");
        parameters.put("code", code);
        parameters.put("grant_type", "authorization_code");
        RequestHelper.getInstance("https://api.weixin.qq.com/").getWx("sns/oauth2/access_token", parameters, new HTCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                WXEntryRequestBean auth = new Gson().fromJson(json, WXEntryRequestBean.class);
                getBindWxUserInfo(auth.access_token, auth.openid, type);
            }

            @Override
            public void onError(ApiException e) {

                ToastUtils.show(WXEntryActivity.this, e.getMessage());
                finish();
            }
        });
    }

    /**
     * Used for the 'find_wx' state: only the openid from the token response is needed, so no
     * profile request follows.
     */
    private void getOpenId(String code) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("appid", "YOUR_WX_APP_ID");
        parameters.put("secret", "YOUR_WX_APP_SECRET");
        parameters.put("code", code);
        parameters.put("grant_type", "authorization_code");
        RequestHelper.getInstance("https://api.weixin.qq.com/").getWx("sns/oauth2/access_token", parameters, new HTCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                WXEntryRequestBean auth = new Gson().fromJson(json, WXEntryRequestBean.class);
                uploadOpenId(auth.openid);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WXEntryActivity.this, e.getMessage());

                finish();
            }
        });
    }

    /**
     * 上传微信的openId
     *
     * @param openId
     */
    private void uploadOpenId(String openId) {
        // Sends the stored user's id and mobile from UserManager plus the push registration id, so
        // a user must already be saved.
        Map<String, Object> map = new HashMap<>();
        map.put("id", UserManager.getInstance().getId());
        map.put("mobile", UserManager.getInstance().getMobile());
        map.put("registrationID", JPushInterface.getRegistrationID(this));
        map.put("openId", openId);
        LogUtils.log("map======", map);
        RequestHelper.getInstance().post("/api/app/user/getAppUserInfo", map, new HTCallBack<HttpResponse<String, Object>>() {
            @Override
            public void onSuccess(HttpResponse<String, Object> response) {
                // Code 1 counts as success and sets a preference flag; any other code shows the
                // server message. Both outcomes close the screen, and network errors close it
                // without a message.
                if (response.getCode() == 1) {
                    PreferenceStore.getInstance().putBoolean("upload_finish .", true);
                } else {
                    ToastUtils.show(WXEntryActivity.this, response.getMsg());
                }
                finish();
            }

            @Override
            public void onError(ApiException e) {
                finish();
            }
        });
    }

    /**
     * Register path, step two: reads nickname, avatar URL and sex from the profile endpoint and
     * passes them to register.
     */
    private void getWxUserInfo(String access_token, String openid) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("access_token", access_token);
        parameters.put("openid", openid);
        RequestHelper.getInstance("https://api.weixin.qq.com/").getWx("sns/userinfo", parameters, new HTCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                WXUserInfoBean userInfo = new Gson().fromJson(json, WXUserInfoBean.class);
                register(userInfo);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WXEntryActivity.this, e.getMessage());
                finish();
            }
        });
    }

    /**
     * 获取微信账号信息
     * type=1：跳转到绑定提现账号页面
     * type=2：绑定到当前账号
     *
     * @param access_token
     * @param openid
     * @param type
     */

    private void getBindWxUserInfo(String access_token, String openid, int type) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("access_token", access_token);
        parameters.put("openid", openid);
        RequestHelper.getInstance("https://api.weixin.qq.com/").getWx("sns/userinfo", parameters, new HTCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                WXUserInfoBean userInfo = new Gson().fromJson(json, WXUserInfoBean.class);
                // Type 2 binds through the server. Any other value, not just 1, opens
                // WxBindWithDrawAccountActivity with the profile as an extra, which requires
                // WXUserInfoBean to be Serializable or Parcelable.
                if (type == 2) {
                    bindAccount(userInfo);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(WXEntryActivity.this, WxBindWithDrawAccountActivity.class);
                    intent.putExtra("WXUserInfoBean", userInfo);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WXEntryActivity.this, e.getMessage());
                finish();
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param userInfo
     */
    private void bindAccount(WXUserInfoBean userInfo) {
        // The current session token tells the server which account receives this WeChat profile.
        Map<String, Object> map = new HashMap<>();
        map.put("openId", userInfo.openid);
        map.put("wxNickName", userInfo.nickname);
        map.put("userImg", userInfo.headimgurl);
        map.put("sex", userInfo.sex);
        map.put("token", UserManager.getInstance().getToken());
        LogUtils.log("map======", map);
        RequestHelper.getInstance().post("/api/app/binding/bindingWxByMobile", map, new HTCallBack<HttpResponse<BindWxBean.DataBeanX, Object>>() {
            @Override
            public void onSuccess(HttpResponse<BindWxBean.DataBeanX, Object> response) {
                if (response.getCode() == 1) {
                    // The profile sits two levels deep in the response (data, then data). The
                    // nickname fills both the nickname and the user name. UpdateBindMsgEvent is
                    // posted so subscribers can refresh binding details.
                    UserManager.getInstance().setUserImg(response.getData().getData().getUserImg());
                    UserManager.getInstance().setSex(response.getData().getData().getSex());
                    UserManager.getInstance().setNickname(response.getData().getData().getNickname());
                    UserManager.getInstance().setUserName(response.getData().getData().getNickname());
                    EventBus.getDefault().post(new UpdateBindMsgEvent());
                    ToastUtils.show(WXEntryActivity.this, "绑定成功！！！");
                    finish();
                } else {
                    ToastUtils.show(WXEntryActivity.this, response.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(WXEntryActivity.this, e.getMessage());
                finish();
            }
        });
    }

    private void register(WXUserInfoBean userInfo) {
        // Registration uses snake_case keys, unlike the camelCase keys of the bind and openid
        // requests, and adds the stored flag_code preference and the device model.
        Map<String, Object> map = new HashMap<>();
        map.put("open_id", userInfo.openid);
        map.put("wx_nickname", userInfo.nickname);
        map.put("user_img", userInfo.headimgurl);
        map.put("registration_id", JPushInterface.getRegistrationID(this));
        map.put("flagCode", PreferenceStore.getInstance().getString("flag_code"));
        map.put("sex", userInfo.sex);
        map.put("phone_models", Build.MODEL);
        LogUtils.log("map======", map);
        RequestHelper.getInstance().post("/api/app/user/register", map, new HTCallBack<HttpResponse<LoginEntityBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<LoginEntityBean, Object> response) {
                if (response.getCode() == 1) {
                    LoginEntityBean entityBean = response.getData();
                    // The user is saved before any event is posted, so LoginEvent and RedEvent
                    // subscribers can read it from UserManager.
                    UserManager.getInstance().saveUser(entityBean);
                    LcApp.setIs_token();
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = cmb.getPrimaryClip();
                    // Only the first clipboard item is read. Non-empty text goes to checkFlagCode;
                    // a null clip, null text or empty text is skipped.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        ClipData.Item cp = clipData.getItemAt(0);
                        if (cp != null && cp.getText() != null && !TextUtils.isEmpty(cp.getText().toString())) {
                            checkFlagCode(cp.getText().toString());
                        }
                    }

                    // A stored 'red_pack' value of "1" selects red-pack type 1 and posts
                    // RegisterSuccessEvent and RedEvent; any other value gives type 2. The key is
                    // removed below, so each registration sees only the value set before it.
                    if (PreferenceStore.getInstance().getString("red_pack").equals("1")) {
                        EventBus.getDefault().post(new RegisterSuccessEvent(true));
                        UserManager.getInstance().setRedPackType(1);
                        EventBus.getDefault().post(new RedEvent());
                        LogUtils.log("setCheck======", UserManager.getInstance().getCheckStatus());
                    } else {
                        UserManager.getInstance().setRedPackType(2);
                    }
                    LcApp.is_token = true;
                    PreferenceStore.getInstance().remove("red_pack");
                    // The timer service starts and LoginEvent is posted only after the user and
                    // token state are set.
                    Intent timerIntent = new Intent(WXEntryActivity.this, TimerService.class);
                    startService(timerIntent);
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                } else {
                    ToastUtils.show(WXEntryActivity.this, "" + response.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Error code 3012 shows the server message in a centred dialog, and the screen
                // closes only when that dialog is dismissed. All other errors show a toast and
                // close at once.
                if (e.getErrorCode() == 3012) {
                    GuideNoteDialog dialog = GuideNoteDialog.createWithContent(Gravity.CENTER, e.getMessage());
                    dialog.show(WXEntryActivity.this);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.d("xxx", "diss");
                            finish();
                        }
                    });
                } else {
                    ToastUtils.show(WXEntryActivity.this, e.getMessage());
                    finish();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("weixin=====", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.log("weixin=====", "onStart");

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.log("weixin=====", "onStart");

    }

    @Override
    protected void onPause() {
        LogUtils.log("weixin=====", "onPause");

        super.onPause();
        LogUtils.log("weixin=====", "onPause");

    }

    /**
     * super is not called, so back does nothing and the screen stays until a callback calls
     * finish.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    protected void onDestroy() {
        LogUtils.log("weixin=====", "onDestroy");
        super.onDestroy();
        LogUtils.log("weixin=====123", "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode-", requestCode);

    }

    /**
     * Callback type that outside code can hand in through setListener; it is kept in the listener
     * field.
     */
    public interface Listener {
        void setListener(int type);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Asks the server whether the copied clipboard text is a valid flag code. If the response code
     * is 1 and isResult is true, the clipboard is overwritten with a one-letter plain text, so a
     * later read no longer finds the same text. Errors are ignored.
     */
    private void checkFlagCode(String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("flagCode", text);
        RequestHelper.getInstance().post("/api/app/setting/judgeFlagCode", map, new HTCallBack<HttpResponse<MobileLoginBean, MobileLoginBean>>() {

            @Override
            public void onSuccess(HttpResponse<MobileLoginBean, MobileLoginBean> response) {
                if (response.getCode() == 1) {
                    if (response.isResult()) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.getPrimaryClip();
                        cmb.setPrimaryClip(ClipData.newPlainText("text", "a"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {


            }
        });
    }


}
