/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi is not served): a white arc that spins while shown;
 * show() makes it visible and starts it, hide() stops it and hides it (GONE).
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator spin = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(animator -> {
            angle = (float) animator.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * Starts at once; the library's show waits a short delay first, and its hide keeps a shown
     * indicator up for a minimum time.
     */
    public void show() {
        setVisibility(VISIBLE);
        spin.start();
    }

    public void hide() {
        spin.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        spin.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float x = getWidth() / 2f, y = getHeight() / 2f;
        canvas.drawArc(x - radius, y - radius, x + radius, y + radius, angle, 270f, false, paint);
    }
}
