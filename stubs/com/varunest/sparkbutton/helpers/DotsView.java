/*
 * Stand-in for SparkButton's burst dots (com.varunest.sparkbutton is not served): eight dots that move out from
 * the centre and shrink as the progress goes from 0 to 1.
 */
package com.varunest.sparkbutton.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DotsView extends View {
    private static final int DOTS_COUNT = 8;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentProgress;

    public DotsView(Context context) {
        super(context);
        // One fixed colour here; SparkButton's DotsView takes its colours through setColors.
        dotPaint.setColor(Color.rgb(255, 193, 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float maxDotSize = maxRadius / 8f;
        float distance = currentProgress * (maxRadius - maxDotSize);
        float dotSize = maxDotSize * (1f - currentProgress);
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                    getHeight() / 2f + (float) (distance * Math.sin(angle)), dotSize, dotPaint);
        }
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }
}
