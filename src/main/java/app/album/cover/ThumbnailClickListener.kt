/*
 * Click handler bound to one album id that finishes the thumbnail chooser and passes that id to
 * finishWithAlbumId.
 */
package app.album.cover

import android.view.View
import com.mimero.android.ui.activity.ThumbnailChooserActivity

internal class ThumbnailClickListener(
    private val activity: ThumbnailChooserActivity,
    private val albumId: Long
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ThumbnailChooserActivity.finishWithAlbumId(activity, albumId)
    }
}
