package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Stand-in for BigImageViewer's Glide loader (library not served): the loader that BigImageViewer is initialised
 * with; it keeps the application context, through which images are to load with the served Glide.
 */
public final class GlideImageLoader implements ImageLoader {
    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    /** Downloads the image into Glide's disk cache. */
    @Override
    public void prefetch(Uri uri) {
        Glide.with(context).download(uri).preload();
    }
}
