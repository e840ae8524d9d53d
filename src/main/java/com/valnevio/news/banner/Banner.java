/*
 * Shows one page per image in a BannerViewPager, with a row of dots over the bottom edge. The
 * fluent setters only store values; start() reads them to build the pages, the dots and a new
 * adapter, then starts autoplay. Autoplay is a Runnable on the main-thread Handler that moves one
 * page on and posts itself again. Page changes come back through onPageSelected to recolour the
 * dots. The click listener and autoplay settings are read when used, so changing them later works
 * without calling start again.
 */
package com.valnevio.news.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnevio.news.banner.listener.OnBannerListener;
import com.valnevio.news.banner.loader.ImageLoaderInterface;
import com.valnevio.news.banner.view.BannerViewPager;
import com.valnevio.news.ui.utils.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one page per image, looping, autoplay every delayTime ms, with a row of indicator dots.
 * Styles: 0 no indicator, 1 circle indicator. Indicator gravity: 5 left, 6 centre, 7 right.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * The style, gravity, images and loader take effect only at the next start(). The delay and
     * the autoplay flag are read each time the task runs or is posted.
     */
    private int bannerStyle = CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private int indicatorGravity = CENTER;
    private List<?> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The main looper runs the task on the UI thread, where it may change the pager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int dotSize;

    /**
     * Each run posts the next one, so autoplay continues until the task finds autoplay off or a
     * single page, or until stopAutoPlay removes it.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (count > 1 && isAutoPlay) {
                // The modulo wraps from the last page back to the first. With 3 pages, page 2 goes
                // to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots are 6dp; at density 2 that is 12px. The same size sets the dot margins and the
        // bottom margin.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The dot row sits twice the dot size above the bottom edge, which is 24px at density 2.
        lp.bottomMargin = dotSize * 2;
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(this);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * The list is only read, never changed.
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the pages from the images set and (re)starts autoplay; safe to call again.
     */
    public Banner start() {
        // Removing any posted task first keeps a repeated start from running two autoplay chains.
        stopAutoPlay();
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            View view;
            if (imageLoader != null) {
                ResizableImageView imageView = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
                view = imageView;
            } else {
                // Without a loader, each page is an empty View, so the page count and the clicks
                // still match the list.
                view = new View(getContext());
            }
            // Each page keeps its own index, and the listener field is read at click time, so a
            // listener set after start still gets the tapped position.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
        createIndicator();
        viewPager.setAdapter(new BannerPagerAdapter());
        // Scrolling is turned on only when there is more than one page.
        viewPager.setScrollable(imageViews.size() > 1);
        // The new adapter starts at page 0, so the dots are marked for page 0 here rather than
        // left to a page change.
        selectDot(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing before posting leaves at most one pending task, however often this is called.
        handler.removeCallbacks(task);
        if (isAutoPlay && imageViews.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private void createIndicator() {
        indicator.removeAllViews();
        dots.clear();
        // Any gravity other than LEFT or RIGHT centres the dots.
        indicator.setGravity(indicatorGravity == LEFT ? Gravity.LEFT
                : indicatorGravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        // The row shows only for the circle style with two or more images; one image gets no dots.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && imageUrls.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot on each side puts one dot-width between neighbours: 12px dots with 6px
            // margins leave 12px gaps.
            lp.leftMargin = lp.rightMargin = dotSize / 2;
            indicator.addView(dot, lp);
            dots.add(dot);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The selected dot is white and the others are translucent black. Each dot gets a
            // fresh drawable, so no two dots share one.
            circle.setColor(i == position ? Color.WHITE : 0x88000000);
            dots.get(i).setBackgroundDrawable(circle);
            dots.get(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The adapter hands out the stored page views themselves, and the view doubles as the
            // key that isViewFromObject compares.
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view objects are reused, so a page must leave the container before
            // instantiateItem can add it again, because a view can have only one parent.
            container.removeView((View) object);
        }
    }
}
