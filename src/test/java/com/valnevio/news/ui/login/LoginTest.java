package com.valnevio.news.ui.login;

import android.app.Activity;
import android.widget.EditText;

import com.valnevio.news.AppTestBase;
import com.valnevio.news.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The login area's jobs against the stand-in server. */
public class LoginTest extends AppTestBase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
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
}
