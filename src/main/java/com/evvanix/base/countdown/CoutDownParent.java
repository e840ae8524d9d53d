package com.evvanix.base.countdown;

import android.os.CountDownTimer;

/**
 * This class is abstract, so subclasses still supply onTick and onFinish. Both durations go
 * straight to CountDownTimer in milliseconds.
 */
public abstract class CoutDownParent extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CoutDownParent(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
