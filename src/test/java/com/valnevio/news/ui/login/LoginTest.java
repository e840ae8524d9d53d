/*
 * Runs the login screens against the test server. It covers registering and resetting a password
 * with an SMS code the server records, phone login with its local check and the server's refusal,
 * and WeChat login. The WeChat case is fed by building WXEntryActivity from an intent shaped like
 * the one WeChat's app sends. Success is judged by LcApp.is_token, the stored nickname and the
 * screens finishing.
 */
package com.valnevio.news.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnevio.news.AppTestBase;
import com.valnevio.news.R;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login area's jobs against the stand-in server. */
public class LoginTest extends AppTestBase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithSmsCodeAndPasswordLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_num, "13900000009");
        // Asking for a code makes the server record one for the number. lastSmsCode reads it back
        // for the code field.
        register.findViewById(R.id.tv_obtain).performClick();
        waitUntil(() -> server.lastSmsCode("13900000009") != null);
        type(register, R.id.et_code, server.lastSmsCode("13900000009"));
        type(register, R.id.et_password, "secret123");
        register.findViewById(R.id.tv_register).performClick();
        // Register finishes once the login it leads to completes, and then it starts the home
        // screen.
        waitUntil(register::isFinishing);
        assertTrue(LcApp.is_token);
        assertEquals(HomeActivity1.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * From the login screen (WeChat is not installed here) to the phone login: the screen's own check, the
     * server's refusal of a wrong password, then the login, which closes both screens.
     */
    @Test
    public void logInByPassword() {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With WeChat not installed, the tap only shows a toast and leaves the screen open.
        entry.findViewById(R.id.ll_wxlogin).performClick();
        assertEquals("未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        entry.findViewById(R.id.ll_phone_login).performClick();
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        // A ten-digit number is refused by the screen itself, before any request is sent.
        type(login, R.id.et_phone_num, "1380000000");
        type(login, R.id.et_password, "654321");
        // The eye toggle switches the icon to on_eyes and shows the password as plain text. The
        // second tap restores both.
        login.findViewById(R.id.iv_eye).performClick();
        assertEquals(R.mipmap.on_eyes, shadowOf(((ImageView) login.findViewById(R.id.iv_eye)).getDrawable()).getCreatedFromResId());
        assertFalse(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.iv_eye).performClick();
        assertEquals(R.mipmap.mobile_login_eyes, shadowOf(((ImageView) login.findViewById(R.id.iv_eye)).getDrawable()).getCreatedFromResId());
        assertTrue(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请正确输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_num, "13800000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The number is now valid, but 654321 is the wrong password, and the server's refusal
        // arrives as a toast.
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, "123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        // A successful phone login finishes both the phone screen and the entry screen it was
        // opened from.
        assertTrue(entry.isFinishing());
        assertTrue(LcApp.is_token);
        assertEquals("阳光", UserManager.getInstance().getNickname());
    }

    @Test
    public void resetPasswordWithSmsCode() {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_phone_num, "13800000002");
        reset.findViewById(R.id.tv_obtain).performClick();
        waitUntil(() -> server.lastSmsCode("13800000002") != null);
        type(reset, R.id.et_code, server.lastSmsCode("13800000002"));
        type(reset, R.id.et_password, "newpass88");
        reset.findViewById(R.id.tv_reset).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer to an auth request, handed to the entry screen as WeChat's app sends it. */
    private static WXEntryActivity weChatAnswers(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // The response is written into the extras the same way a real answer arrives.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // The checksum is computed from the same content, SDK version and package placed in the
        // extras, so changing any of those values means changing its arguments too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The stand-in answers for WeChat. */
    @Test
    public void weChatAuthCodeLogsInThroughTheServer() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        resp.state = "wechat_sdk_demo";
        // The test starts logged out, so the later true comes from this answer.
        assertFalse(LcApp.is_token);
        WXEntryActivity entry = weChatAnswers(resp);
        waitUntil(entry::isFinishing);
        assertTrue(LcApp.is_token);
        assertTrue(UserManager.getInstance().getNickname().startsWith("微信用户"));
    }

    @Test
    public void aFailedWeChatAuthClosesTheEntryScreen() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // For a failed auth, the entry screen finishes during setup without a request, and the
        // user stays logged out.
        resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        resp.state = "wechat_sdk_demo";
        assertTrue(weChatAnswers(resp).isFinishing());
        assertFalse(LcApp.is_token);
    }
}
