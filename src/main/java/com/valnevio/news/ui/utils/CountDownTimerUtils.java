/*
 * Wraps CoutDownParent so that each tick and the end go to a CountDownListener, and keeps a
 * running flag that isRunning reports.
 */
package com.valnevio.news.ui.utils;

import com.evvanix.base.countdown.CoutDownParent;

/**
 * A countdown that tells its listener each tick (running) and the end (finish), and whether it
 * is still counting.
 */
public class CountDownTimerUtils extends CoutDownParent {

    private final CountDownListener listener;
    /**
     * False until the first onTick and again after onFinish, so a timer that has not ticked yet
     * reads as not running.
     */
    private boolean running;

    public CountDownTimerUtils(CountDownListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        running = true;
        listener.running();
    }

    @Override
    public void onFinish() {
        running = false;
        listener.finish();
    }

    public interface CountDownListener {
        void finish();

        void running();
    }
}
