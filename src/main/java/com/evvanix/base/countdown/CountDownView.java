/*
 * Each call to setHourtMinuteAddsSecond builds a fresh anonymous CountDownTask whose onTick and
 * onFinish write into this view through show. Only one task is held in the task field at a time.
 */
package com.evvanix.base.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down and shows the time left as HH:MM:SS; at zero it tells its finish listener.
 */
public class CountDownView extends TextView {

    private CountDownTask task;
    private CountDownTask.OnFinishListener finishListener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from millis, replacing any count running.
     */
    public void setHourtMinuteAddsSecond(long millis) {
        // The previous task is cancelled first, so two tasks never write into the same text.
        stop();
        // The full starting time appears right away, whenever the first tick arrives.
        show(millis);
        task = new CountDownTask(millis) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                // Clearing the field makes a later stop() or reset() do nothing once the count has
                // finished.
                task = null;
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        task.start();
    }

    public void setOnFinishListener(CountDownTask.OnFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Cancels the running count.
     */
    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void reset() {
        // Only stops the count. The text keeps whatever value it showed last.
        stop();
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 1500 ms shows 00:00:02, 1 ms shows 00:00:01 and 0 shows
        // 00:00:00. Hours are not capped: 90000 s shows 25:00:00.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
