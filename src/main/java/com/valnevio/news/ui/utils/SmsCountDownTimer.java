/*
 * Drives the given button's enabled state and label from a CountDownTimer; the caller builds it
 * with the duration and step and calls start().
 */
package com.valnevio.news.ui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" button after an sms code was sent; the button can be tapped again
 * when it ends.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView textView;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors the seconds: 59,999 ms left shows as 59.
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // The button is enabled again only here, so it stays disabled for the whole countdown.
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
