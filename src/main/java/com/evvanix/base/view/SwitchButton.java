/*
 * Draws a pill-shaped switch from one checked flag. Taps and setChecked both go through
 * setChecked, which redraws and calls the listener only when the flag actually changes. onMeasure
 * gives a 48x28dp default size that the parent's limits can override.
 */
package com.evvanix.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with the knob on the
 * matching side. A tap flips it; every change of state is reported to the listener.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    public void setChecked(boolean checked) {
        // Setting the current value again does nothing: there is no redraw and no callback. The
        // listener hears programmatic changes as well as taps.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the parent fixes or caps the size. At density 2 the
        // default is 96x56px; under an AT_MOST width of 80px, the width becomes 80px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
        // Corner radii of half the height turn the track into a pill whose ends are semicircles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is 2px smaller than the track's half-height. Its centre sits one half-height in
        // from the left or right end. For a 96x56 view, the radius is 26 and the centre x is 28
        // when off and 68 when on.
        float radius = h / 2 - 2;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
