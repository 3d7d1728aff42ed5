// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.0.5.1): three balls that pulse one after
// another while animating (normal colour at rest, animating colour while running).
package com.scwang.smartrefresh.layout.footer.ballpulse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BallPulseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = DensityUtil.dp2px(5);
    private final float spacing = DensityUtil.dp2px(6);
    private final float[] scales = {1f, 1f, 1f};
    private final ValueAnimator[] animators = new ValueAnimator[3];
    private int normalColor = 0xffcccccc;
    private int animatingColor = 0xffe53935;
    private boolean animating;

    public BallPulseView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (radius * 6 + spacing * 2);
        int height = (int) (radius * 2) + DensityUtil.dp2px(30);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(animating ? animatingColor : normalColor);
        float y = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            float x = getWidth() / 2f + (i - 1) * (radius * 2 + spacing);
            canvas.drawCircle(x, y, radius * scales[i], paint);
        }
    }

    public void startAnim() {
        if (animating) {
            return;
        }
        animating = true;
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(i * 120);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animators[i] = animator;
            animator.start();
        }
        invalidate();
    }

    public void stopAnim() {
        animating = false;
        for (int i = 0; i < 3; i++) {
            if (animators[i] != null) {
                animators[i].cancel();
                animators[i] = null;
            }
            scales[i] = 1f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    public void setAnimatingColor(int animatingColor) {
        this.animatingColor = animatingColor;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.normalColor = indicatorColor;
        this.animatingColor = indicatorColor;
        invalidate();
    }
}
