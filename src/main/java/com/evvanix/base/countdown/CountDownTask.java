/*
 * Fixes the interval for CountDownView's anonymous subclass, passing 1000 along with the duration
 * to CoutDownParent.
 */
package com.evvanix.base.countdown;

/**
 * The timer behind a CountDownView: ticks every second until the time is up.
 */
public abstract class CountDownTask extends CoutDownParent {

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownTask(long millisInFuture) {
        super(millisInFuture, 1000);
    }
}
