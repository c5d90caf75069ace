package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.c.a.e.i_2;
import c.c.a.l_2;
import c.c.a.o;

import java.io.File;

/**
 * Request manager that hands out {@link GlideRequestBuilder}s and keeps its
 * options as {@link GlideRequestOptions}.
 */
public class GlideRequests extends o {

    public GlideRequests(c.c.a.e_2 glide, i_2 requestTracker, c.c.a.e.o lifecycle, Context context) {
        super(glide, requestTracker, lifecycle, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Uri uri) {
        return (GlideRequestBuilder) e().a(uri);
    }

    @Override
    public l_2 d() {
        return (GlideRequestBuilder) a(Bitmap.class).a(o.a);
    }

    @Override
    public l_2 e() {
        return (GlideRequestBuilder) a(Drawable.class);
    }

    @Override
    public l_2 f() {
        return (GlideRequestBuilder) a(File.class).a(o.b);
    }

    @Override
    public l_2 a(Class resourceClass) {
        // Every builder this manager hands out is a GlideRequestBuilder, which is what the casts
        // in d(), e() and f() rely on.
        return new GlideRequestBuilder<>(c_3, this, resourceClass, d);
    }

    @Override
    public void a(c.c.a.h.e_2 toSet) {
        // A clone is stored with e() applied, so later setters on the stored options work on
        // clones.
        if (toSet instanceof GlideRequestOptions) {
            l = toSet.clone().e();
        } else {
            // Other option types are merged into a new GlideRequestOptions first, so the stored
            // value is always GlideRequestOptions.
            l = new GlideRequestOptions().a(toSet).clone().e();
        }
    }

}
