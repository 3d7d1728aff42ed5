// Stand-in for Banner (com.youth.banner:banner:1.4.10): shows the images one at a time through the given image
// loader, with the current image's title and an indicator (dots and/or "n/total", per the banner style), and moves
// to the next image every delay (Handler.postDelayed) while attached to a window.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    // banner styles (BannerConfig)
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;
    private static final int NUM_INDICATOR_TITLE = 3;
    private static final int CIRCLE_INDICATOR_TITLE = 4;
    private static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    // indicator gravities (BannerConfig)
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout bar;
    private final TextView titleView;
    private final TextView numView;
    private final LinearLayout dots;
    private ImageLoaderInterface imageLoader;
    private View imageView;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = 6;
    private int delayTime = 2000;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int current;
    private boolean started;

    /**
     * Unlike the library's ViewPager-based banner, pages here change without a slide and cannot be
     * swiped, and this timer keeps running while the banner is touched.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                show((current + 1) % images.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setBackgroundColor(0x66000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        numView = new TextView(context);
        numView.setTextColor(0xffffffff);
        bar.addView(numView);
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner start() {
        if (imageView == null) {
            imageView = imageLoader.createImageView(getContext());
            addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        boolean showTitle = bannerStyle == NUM_INDICATOR_TITLE || bannerStyle == CIRCLE_INDICATOR_TITLE
                || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean showDots = bannerStyle == CIRCLE_INDICATOR || bannerStyle == CIRCLE_INDICATOR_TITLE
                || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE;
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        numView.setVisibility(bannerStyle == NUM_INDICATOR || bannerStyle == NUM_INDICATOR_TITLE ? VISIBLE : GONE);
        dots.setVisibility(showDots ? VISIBLE : GONE);
        bar.setGravity(Gravity.CENTER_VERTICAL | (indicatorGravity == LEFT ? Gravity.LEFT
                : indicatorGravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
        dots.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            dots.addView(new View(getContext()), params);
        }
        show(0);
        started = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTime);
        return this;
    }

    private void show(int position) {
        current = position;
        if (position < images.size()) {
            // The library makes one view per page with createImageView and calls displayImage once
            // for each at setup; this stub keeps a single view and calls displayImage again on
            // every page change.
            imageLoader.displayImage(getContext(), images.get(position), imageView);
        }
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        numView.setText((position + 1) + "/" + images.size());
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xffffffff : 0x88ffffff);
            dots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
