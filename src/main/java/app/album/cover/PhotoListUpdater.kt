/*
 * A callback that takes a new photo list, hands it to the viewer's photo adapter and the thumbnail
 * adapter, then restores the pager position.
 */
package app.album.cover

import app.album.list.ThumbnailAdapter
import com.mimero.android.ui.activity.PhotoViewerActivity

internal class PhotoListUpdater(
    private val activity: PhotoViewerActivity,
    private val adapter: ThumbnailAdapter
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        PhotoViewerActivity.updatePhotoList(
            activity, list,
            PhotoViewerActivity.getPhotoAdapter(activity), adapter
        )
        // This runs after the update, so the restored position refers to the new data.
        PhotoViewerActivity.restorePhotoPosition(activity, false)
    }
}
