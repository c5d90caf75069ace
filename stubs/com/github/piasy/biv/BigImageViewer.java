package com.github.piasy.biv;

import android.net.Uri;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Stand-in for Piasy's BigImageViewer (its support-library version is not served): the process-wide holder of the
 * image loader that the application installs at start, and through which images are fetched ahead.
 */
public final class BigImageViewer {
    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    /** Has the installed loader fetch each image ahead of its showing. */
    public static void prefetch(Uri... uris) {
        for (Uri uri : uris) {
            imageLoader.prefetch(uri);
        }
    }
}
