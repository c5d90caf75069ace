/*
 * Stand-in for BigImageViewer's view (com.github.piasy.biv.view.BigImageView; the library is not served): a frame
 * around the served SubsamplingScaleImageView, which shows the image of a Uri (content: or file:) in tiles.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class BigImageView extends FrameLayout {
    private final SubsamplingScaleImageView ssiv;

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ssiv = new SubsamplingScaleImageView(context);
        addView(ssiv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SubsamplingScaleImageView getSSIV() {
        return ssiv;
    }

    public void showImage(Uri uri) {
        // The uri goes straight to the tiled view here, not through the loader installed with
        // BigImageViewer as in the library.
        ssiv.setImage(ImageSource.uri(uri));
    }
}
