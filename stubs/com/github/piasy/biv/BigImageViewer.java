package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Stand-in for Piasy's BigImageViewer (its support-library version is not served): the process-wide holder of the
 * image loader that the application installs at start.
 */
public final class BigImageViewer {
    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }
}
