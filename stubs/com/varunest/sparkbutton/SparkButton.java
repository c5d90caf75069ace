/*
 * Stand-in for SparkButton (com.varunest.sparkbutton is not served): a round toggle, orange when checked and grey
 * when not, faded while disabled; playAnimation() bounces it and bursts a ring (CircleView) and dots (DotsView)
 * out of it, driven through the app's app.spark.anim properties.
 */
package com.varunest.sparkbutton;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.spark.anim.CurrentProgressProperty;
import app.spark.anim.InnerCircleRadiusProperty;
import app.spark.anim.OuterCircleRadiusProperty;
import com.varunest.sparkbutton.helpers.CircleView;
import com.varunest.sparkbutton.helpers.DotsView;

public class SparkButton extends FrameLayout {
    private final CircleView circleView;
    private final DotsView dotsView;
    private final ImageView imageView;
    private final GradientDrawable dot = new GradientDrawable();
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout; the library reads its icon and colours from them,
        // while this stub always draws a fixed orange or grey dot.
        super(context, attrs);
        circleView = new CircleView(context);
        dotsView = new DotsView(context);
        dotsView.setCurrentProgress(1f);
        imageView = new ImageView(context);
        dot.setShape(GradientDrawable.OVAL);
        imageView.setImageDrawable(dot);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        addView(dotsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(circleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clicks reach only a listener set on this view: unlike the library's SparkButton, a click
        // neither toggles the checked state nor plays the burst.
        setClickable(true);
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }

    private void refresh() {
        dot.setColor(checked ? Color.rgb(255, 152, 0) : Color.rgb(158, 158, 158));
        imageView.setAlpha(isEnabled() ? 1f : 0.4f);
    }

    @SuppressWarnings("unchecked")
    public void playAnimation() {
        ObjectAnimator outer = ObjectAnimator.ofFloat(circleView,
                new OuterCircleRadiusProperty(Float.class, "outerCircleRadiusProgress"), 0.1f, 1f);
        ObjectAnimator inner = ObjectAnimator.ofFloat(circleView,
                new InnerCircleRadiusProperty(Float.class, "innerCircleRadiusProgress"), 0.1f, 1f);
        inner.setStartDelay(200);
        ObjectAnimator dots = ObjectAnimator.ofFloat(dotsView,
                new CurrentProgressProperty(Float.class, "currentProgress"), 0f, 1f);
        dots.setDuration(500);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, SCALE_X, 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, SCALE_Y, 0.5f, 1f);
        scaleX.setInterpolator(new OvershootInterpolator(4f));
        scaleY.setInterpolator(new OvershootInterpolator(4f));
        AnimatorSet burst = new AnimatorSet();
        burst.playTogether(outer, inner, dots, scaleX, scaleY);
        burst.start();
    }
}
