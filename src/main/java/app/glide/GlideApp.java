/*
 * Static entry points that pass an Activity, Fragment or View to Glide.with and cast the returned
 * RequestManager to GlideRequests.
 */
package app.glide;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry of Glide's generated API, written by hand (no annotation processing here): the request
 * managers Glide hands out are {@link GlideRequests}, built by com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Activity activity) {
        // The cast holds only while Glide builds its managers through
        // GeneratedAppGlideModuleImpl's factory; otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
