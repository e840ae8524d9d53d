/*
 * Animates falling bitmaps. setImages decodes the resources. startFalling posts a frame runnable
 * that invalidates the view every FRAME_MS, and each onDraw both draws the drops and moves them
 * down. The drop list is built on the first draw that has images and a non-zero size, and again
 * after every setImages. stopFalling, which also runs on detach, ends the frame loop, and the
 * drops then stay where they are.
 */
package com.valnevio.news.ui.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Banknote rain ("纸币雨"): copies of the given images fall from the top to the bottom of the view, over and over, until
 * the view is detached.
 */
public class GiftRainView extends View {

    private static final int DROP_COUNT = 12;
    private static final long FRAME_MS = 30;

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Drop> drops = new ArrayList<>();
    private final Random random = new Random();
    /**
     * Read by both the frame runnable and onDraw; when it is false the loop stops reposting and
     * the drops are drawn without moving.
     */
    private boolean falling;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (falling) {
                invalidate();
                // Reposts itself about 33 times a second; removeCallbacks in stopFalling drops a
                // post that is still pending.
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public GiftRainView(Context context) {
        super(context);
    }

    public GiftRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(int... resIds) {
        bitmaps.clear();
        for (int resId : resIds) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        drops.clear();
    }

    public void startFalling() {
        if (falling) {
            // Stops a second call from starting a second repost loop.
            return;
        }
        falling = true;
        post(frame);
    }

    public void stopFalling() {
        falling = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFalling();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmaps.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (drops.isEmpty()) {
            for (int i = 0; i < DROP_COUNT; i++) {
                Drop drop = new Drop();
                reset(drop);
                // Spreads the first drops over the height so they do not all start above the top:
                // in a 1000 px view with a 100 px bitmap, y falls between -100 and 899.
                drop.y = random.nextInt(getHeight()) - drop.bitmap.getHeight();
                drops.add(drop);
            }
        }
        for (Drop drop : drops) {
            canvas.drawBitmap(drop.bitmap, drop.x, drop.y, null);
            if (falling) {
                drop.y += drop.speed;
                if (drop.y > getHeight()) {
                    reset(drop);
                }
            }
        }
    }

    private void reset(Drop drop) {
        drop.bitmap = bitmaps.get(random.nextInt(bitmaps.size()));
        // In a 1080 px view with a 200 px bitmap, x falls between 0 and 879; a bitmap wider than
        // the view sits at x 0.
        drop.x = random.nextInt(Math.max(1, getWidth() - drop.bitmap.getWidth()));
        drop.y = -drop.bitmap.getHeight();
        // Moves 3 to 8 px per frame.
        drop.speed = 3 + random.nextInt(6);
    }

    private static class Drop {
        Bitmap bitmap;
        float x;
        float y;
        float speed;
    }
}
