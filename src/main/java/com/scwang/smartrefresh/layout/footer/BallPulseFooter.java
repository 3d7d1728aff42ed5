/*
 * Load-more footer for the refresh layout. It hosts one BallPulseView, centers it, and starts or
 * stops its animation when the layout calls onStartAnimator and onFinish. Colors come from XML
 * attributes at construction, from the public setters, or from theme colors passed to
 * setPrimaryColors. Explicitly set colors are kept in nullable fields so that theme colors do not
 * overwrite them. Most other refresh callbacks are empty, and the spinner style is only stored and
 * reported back.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 球脉冲底部加载布局
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class BallPulseFooter extends ViewGroup implements RefreshFooter {

    // Null until set from XML or setNormalColor; once non-null, setPrimaryColors no longer changes
    // the normal color.
    private Integer normalColor;
    // Null until set from XML or setAnimatingColor; while null, setPrimaryColors with two or more
    // colors supplies the animating color.
    private Integer animatingColor;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private com.scwang.smartrefresh.layout.footer.ballpulse.BallPulseView indicator;

    public BallPulseFooter(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr){

        indicator = new com.scwang.smartrefresh.layout.footer.ballpulse.BallPulseView(context);
        addView(indicator, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0F));

        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter);

        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlAnimatingColor)) {
            setAnimatingColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlAnimatingColor, 0));
        }

        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlNormalColor)) {
            setNormalColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlNormalColor, 0));
        }

        // Applied after the other two attributes, so it is the last XML color handed to the
        // indicator. It sets neither field, so setPrimaryColors still treats those colors as
        // unset.
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlIndicatorColor)) {
            setIndicatorColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlIndicatorColor, 0));
        }

        {
            // The attribute is an ordinal into SpinnerStyle.values(). A value outside that range throws,
            // and a missing attribute keeps the current style.
            spinnerStyle = SpinnerStyle.values()[ta.getInt(com.scwang.smartrefresh.layout.R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, spinnerStyle.ordinal())];
        }

        // TypedArray instances are pooled, so recycle hands this one back once every attribute has
        // been read; it must not be used afterwards.
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int indicatorWidth = indicator.getMeasuredWidth();
        int indicatorHeight = indicator.getMeasuredHeight();
        // Centers the indicator from the measured sizes. With width 1080 and an indicator 200
        // wide, left is 540 - 100 = 440; a height of 180 with an indicator 40 tall gives a top of
        // 70.
        int indicatorLeft = width / 2 - indicatorWidth / 2;
        int indicatorTop = height / 2 - indicatorHeight / 2;
        indicator.layout(indicatorLeft, indicatorTop, indicatorWidth + indicatorLeft, indicatorHeight + indicatorTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The indicator gets the parent's sizes as AT_MOST limits whatever the incoming mode, so
        // it may be smaller than offered but not larger.
        int widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        indicator.measure(widthSpec, heightSpec);
        // resolveSize keeps the indicator's size under UNSPECIFIED, caps it at the limit under
        // AT_MOST, and uses the parent's size under EXACTLY, so the footer wraps the indicator
        // unless the parent fixes its size.
        int measuredWidth = resolveSize(indicator.getMeasuredWidth(), widthMeasureSpec);
        int measuredHeight = resolveSize(indicator.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 样式
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    /**
     * 指定样式
     * @param mode mode
     */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle mode) {
        // Only stored and reported by getSpinnerStyle; since initView runs in the constructor, a
        // value set here replaces the one read from XML.
        this.spinnerStyle = mode;
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {}

    @Override
    public void onPulling(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the animation that onStartAnimator started.
        indicator.stopAnim();
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
        indicator.startAnim();
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which matches the empty onHorizontalDrag.
        return false;
    }

    /**
     * 设置主题颜色
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... primaryColors) {
        // Theme colors fill only what has not been set explicitly. With colors {A, B}, A becomes
        // the animating color and B the normal color; a single color {A} leaves the animating
        // color alone, and an empty array changes nothing.
        if (animatingColor == null && primaryColors.length > 1) {
            indicator.setAnimatingColor(primaryColors[0]);
        }
        if (normalColor == null) {
            if (primaryColors.length > 1) {
                indicator.setNormalColor(primaryColors[1]);
            } else if (primaryColors.length > 0) {
                // For a single color, the normal color is white at alpha 0x99 composited over that
                // color, giving a lighter version of it.
                indicator.setNormalColor(ColorUtils.compositeColors(0x99ffffff, primaryColors[0]));
            }
        }
    }

    @Override
    public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * 设置动画颜色
     */
    public BallPulseFooter setAnimatingColor(@ColorInt int animatingColor) {
        // Storing the value marks the animating color as explicit, so later setPrimaryColors calls
        // leave it unchanged.
        this.animatingColor = animatingColor;
        indicator.setAnimatingColor(animatingColor);
        return this;
    }

    /**
     * 设置指示器颜色
     */
    public BallPulseFooter setIndicatorColor(@ColorInt int indicatorColor) {
        // Passed straight to the indicator without touching either field.
        indicator.setIndicatorColor(indicatorColor);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    /**
     * 设置未刷新的颜色
     */
    public BallPulseFooter setNormalColor(@ColorInt int normalColor) {
        // Storing the value marks the normal color as explicit, so later setPrimaryColors calls
        // leave it unchanged.
        this.normalColor = normalColor;
        indicator.setNormalColor(normalColor);
        return this;
    }
}
