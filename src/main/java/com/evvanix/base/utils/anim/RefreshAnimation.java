/*
 * Starts an endless spin of a view around its own centre at a steady speed, one turn every 800 ms.
 */
package com.evvanix.base.utils.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Spins a view (a tab icon while its page refreshes) until View.clearAnimation().
 */
public class RefreshAnimation {

    public static void start(View view) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the speed even, with no slowing at each turn.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(800);
        // Repeats without end, so only clearAnimation stops it.
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
    }
}
