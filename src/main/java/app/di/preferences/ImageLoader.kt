/*
 * Wraps a Glide request manager bound to an activity or fragment and loads media-store images into
 * ImageViews, with an optional circle crop and an optional half-size thumbnail. The two flags are
 * set through chainable setters or properties and are read at each load, so they must be set
 * before loadPhoto or loadBitmap is called. Both load paths end in loadBitmap, which always
 * applies RGB_565 decoding, source-data disk caching and a 100 ms cross-fade.
 */
package app.di.preferences

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.app.Fragment
import android.widget.ImageView
import app.files.rename.MediaStoreGateway
import app.glide.GlideApp
import app.glide.GlideRequest
import app.glide.GlideRequests
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.CropCircleTransformation

class ImageLoader {

	private var thumbnail: Boolean = false
	private var circleCrop : Boolean = false
	private val glide : GlideRequests
	private val transformation: MultiTransformation<Bitmap>

	constructor(activity: Activity) {
		// Binding Glide to the activity ties its requests to that activity's lifecycle.
		glide = GlideApp.with(activity)
		transformation = createTransformation(activity)
	}

	constructor(fragment: Fragment) {
		glide = GlideApp.with(fragment)
		// requireContext throws if the fragment is not attached, so this constructor must run only
		// while it is attached.
		transformation = createTransformation(fragment.requireContext())
	}

	fun loadPhoto(imageView: ImageView, id: Long) {
		val uri = MediaStoreGateway.getMediaUri(id)
		loadBitmap(imageView, uri)
	}

	fun setThumbnail (thumbnail: Boolean): ImageLoader {
		this.thumbnail = thumbnail
		return this
	}

	@Deprecated("Takes way too long. use loadBitmap(ImageView, Uri) instead.")
	fun loadPhotoPath(image: ImageView, path: String){
		val uri = MediaStoreGateway.getFileUri(image.context, path)
		loadBitmap(image, uri)
	}

	fun loadBitmap(view: ImageView, uri: Uri) {
		var builder: GlideRequest<Drawable> = glide.load(uri)
		builder = builder.format (DecodeFormat.PREFER_RGB_565)
		builder = builder.diskCacheStrategy(DiskCacheStrategy.DATA)
		builder = builder.transition(DrawableTransitionOptions.withCrossFade(100))

		// The transformation is built once per loader in the constructor and reused by every
		// circle-cropped load.
		if (circleCrop)	builder = builder.transform(transformation)
		// With a multiplier of 0.5, a copy at half the target size is requested alongside the full
		// image and shown while the full image loads.
		if (thumbnail)	builder = builder.thumbnail(0.5f)

		builder.into(view)
	}

	fun setCircleCrop (circleCrop: Boolean): ImageLoader {
		this.circleCrop = circleCrop
		return this
	}

	/**
	 * The two flags as properties, for Kotlin callers that set them in place.
	 */
	var isThumbnail: Boolean
		get() = thumbnail
		/**
		 * Java callers see these setters as useThumbnail and useCircleCrop.
		 */
		@JvmName("useThumbnail") set(value) { thumbnail = value }

	var isCircleCrop: Boolean
		get() = circleCrop
		@JvmName("useCircleCrop") set(value) { circleCrop = value }

	companion object {
		@JvmStatic
		fun createTransformation(context: Context): MultiTransformation<Bitmap> {
			return MultiTransformation<Bitmap>(CropCircleTransformation())
		}
	}
}
