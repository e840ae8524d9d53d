package com.valnevio.news.my;

import android.widget.TextView;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.R;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.my.MyTaskActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SignInTest extends MyTestBase {

    @Test
    public void dailySignInPaysTheDaysMoneyOnce() {
        for (int day = 1; day <= 7; day++) {
            PreferenceStore.getInstance().putString("signDayMoney" + day, String.valueOf(day * 100));
        }
        login(2);
        MyTaskActivity1 first = Robolectric.buildActivity(MyTaskActivity1.class).setup().get();
        TextView sign = (TextView) first.findViewById(R.id.tv_sign);
        waitUntil(() -> sign.getText().toString().equals("今天已签到"));
        TextView money = (TextView) dialog(first, GuideNoteDialog.class).getDialog().findViewById(R.id.tv_money);
        assertEquals("0.1元", money.getText().toString());
        assertEquals("已连续签到1天", ((TextView) first.findViewById(R.id.tv_sign_day)).getText().toString());

        MyTaskActivity1 again = Robolectric.buildActivity(MyTaskActivity1.class).setup().get();
        TextView signAgain = (TextView) again.findViewById(R.id.tv_sign);
        waitUntil(() -> !signAgain.isEnabled());
        assertEquals("今天已签到", signAgain.getText().toString());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("GuideNoteDialog"));
    }
}
