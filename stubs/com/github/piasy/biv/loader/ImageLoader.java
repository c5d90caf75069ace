package com.github.piasy.biv.loader;

import android.net.Uri;

/**
 * Stand-in for BigImageViewer's image loader type (library not served): what BigImageViewer.initialize takes, and
 * what fetches an image into its cache ahead of time.
 */
public interface ImageLoader {
    void prefetch(Uri uri);
}
