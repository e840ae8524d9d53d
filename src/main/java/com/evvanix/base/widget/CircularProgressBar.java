/*
 * Draws a grey full ring and a red arc for progress out of max. setProgress either sets the value
 * and redraws, or animates from the current value over 250ms. Only an animated run that targets
 * max or more and is not cancelled reaches the finish listener. A new setProgress call cancels the
 * run before it, so only the latest target can finish.
 */
package com.evvanix.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress. When an animated progress reaches the maximum,
 * the finish listener is called; a progress set without animation only shows.
 */
public class CircularProgressBar extends View {

    public interface OnProgressFinishListener {
        void onProgressFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private float progress;
    private ValueAnimator animator;
    private OnProgressFinishListener finishListener;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Despite its name, this only stores the finish listener; the progress is unchanged.
     */
    public void setmProgress(OnProgressFinishListener listener) {
        finishListener = listener;
    }

    public void setProgress(int value, boolean animate) {
        // A run still going is cancelled first, so two animators never write progress at once. The
        // cancelled run does not report a finish.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            // Without animation, no finish is reported even when the value reaches max.
            progress = value;
            invalidate();
            return;
        }
        // Whether the run finishes is decided against max at call time; a later setMax does not
        // change it.
        final boolean finishes = value >= max;
        // The run starts from the progress shown now, which may be partway through a cancelled
        // run, so the arc moves on without a jump.
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag
                // keeps a cancelled run from reporting a finish.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishes && !cancelled && finishListener != null) {
                    finishListener.onProgressFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the oval is inset by half a stroke so the ring
        // stays inside the view. For a width of 200, the stroke is 20 and the oval runs from 10 to
        // 190.
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F23D3D"));
        // The arc starts at -90°, the top, and sweeps clockwise. Progress 25 of max 100 gives 90°.
        // Progress above max is clamped to a full circle, and max of 0 or less draws no arc
        // instead of dividing by zero.
        canvas.drawArc(oval, -90, max > 0 ? 360f * Math.min(progress, max) / max : 0, false, paint);
    }
}
