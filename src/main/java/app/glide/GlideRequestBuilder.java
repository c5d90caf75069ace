package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import c.c.a.d.b.p;
import c.c.a.d.n;
import c.c.a.j.i_2;
import c.c.a.l_2;
import c.c.a.o;

/**
 * Request builder whose shortcuts keep its options as {@link GlideRequestOptions}.
 */
public class GlideRequestBuilder<TranscodeType> extends l_2<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(c.c.a.e_2 glide, o requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public l_2 a(c.c.a.h.e_2 requestOptions) {
        i_2.a(requestOptions);
        // The given options are merged into the current ones rather than put in their place.
        f = a().a(requestOptions);
        return this;
    }

    @Override
    public l_2 clone_2() {
        return (GlideRequestBuilder) super.clone_2();
    }

    @Override
    public Object clone() {
        return (GlideRequestBuilder) super.clone_2();
    }

    public GlideRequestBuilder<TranscodeType> thumbnailMultiplier(float sizeMultiplier) {
        // Same range as the options setter: 0 and 1 are allowed.
        if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        l = sizeMultiplier;
        return this;
    }

    @Override
    public l_2 a(Object model) {
        b(model);
        return this;
    }

    @Override
    public l_2 a(Uri uri) {
        b(uri);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyTransformation(n<Bitmap> transformation) {
        // When the options are not yet GlideRequestOptions, f is first merged into a new one, so
        // later calls take the first branch.
        if (a() instanceof GlideRequestOptions) {
            f = (GlideRequestOptions) ((GlideRequestOptions) a()).a(transformation, true);
        } else {
            f = (GlideRequestOptions) new GlideRequestOptions().a(f).a(transformation, true);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(p strategy) {
        if (a() instanceof GlideRequestOptions) {
            f = ((GlideRequestOptions) a()).a(strategy);
        } else {
            f = new GlideRequestOptions().a(f).a(strategy);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transition(c.c.a.p<?, ? super TranscodeType> transitionOptions) {
        i_2.a(transitionOptions);
        this.g = transitionOptions;
        m_3 = false;
        return this;
    }

}
