/*
 * Stand-in for ParallaxViewPager (com.github.ybq.parallaxviewpager is not served): the support ViewPager, whose
 * members are all the photo viewer calls; pages slide without the parallax effect.
 */
package com.github.ybq.parallaxviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ParallaxViewPager extends ViewPager {
    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
