package com.evvanix.base.countdown.listener;

import com.evvanix.base.countdown.CountDownTask;

/**
 * Told when a CountDownView reaches zero (the same callback as CountDownTask.OnFinishListener).
 */
public interface CountDownFinishListener extends CountDownTask.OnFinishListener {
}
