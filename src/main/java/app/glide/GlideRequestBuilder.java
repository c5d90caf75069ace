/*
 * Subclass of Glide's RequestBuilder whose overrides narrow the return type so that chained calls
 * keep this builder type. The option shortcuts take the builder's mutable options, apply one
 * setting, and store the result back into requestOptions. The load and thumbnail overrides call
 * the parent and return this, so the parent's result is ignored in favour of the same instance.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;

/**
 * Request builder (the generated API's GlideRequest) with the option shortcuts its callers use.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        Preconditions.checkNotNull(requestOptions);
        // The result is assigned back, so the builder keeps whatever object the mutable options'
        // apply returned.
        this.requestOptions = getMutableOptions().apply(requestOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast relies on clone keeping the runtime class of this builder, which holds for a
        // clone chain that ends in Object.clone.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // The range is checked before the parent is called, so a bad value throws here. For
        // example 1.5F or -0.1F throws, while 0.25F or exactly 1.0F is passed on.
        if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        super.thumbnail(sizeMultiplier);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // The parent's return value is dropped and this is returned, so callers keep the narrowed
        // type.
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Each shortcut reassigns requestOptions to the value returned by its setter, so the
        // builder uses the updated options object.
        requestOptions = getMutableOptions().transform(transformation);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        requestOptions = getMutableOptions().format(format);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The check runs before the parent call, so a null argument fails here instead of further
        // inside the parent.
        Preconditions.checkNotNull(transitionOptions);
        super.transition(transitionOptions);
        return this;
    }

}
