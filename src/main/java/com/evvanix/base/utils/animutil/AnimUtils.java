/*
 * Offers a view-floating animation built on ObjectAnimator, and a dp-to-pixel conversion.
 */
package com.evvanix.base.utils.animutil;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

public class AnimUtils {

    /**
     * Floats a view up and down: its vertical offset goes from "from" to "to" pixels and back,
     * each way taking duration ms, without end.
     */
    public static void anim(View view, int from, int to, int duration) {
        // translationY is an offset from the view's layout position, so positive values move it
        // down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each repeat run back. Example: from 0 to 20 with 1000 moves down 20 px
        // over one second, then back up over the next.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public static int dip2px(Context context, int dp) {
        // The 0.5 rounds to the nearest pixel. Example: 10 dp at density 2.75 gives (int)(27.5 +
        // 0.5) = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
