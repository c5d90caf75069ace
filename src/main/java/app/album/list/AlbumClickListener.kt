/*
 * Handles the favourite button by awaiting the listener's favourite result on the UI dispatcher
 * and mirroring it on the SparkButton. The animation plays only when the result is true, and
 * storing the launch through setImageJob cancels any earlier pending click.
 */
package app.album.list

import android.view.View
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class AlbumClickListener(private val viewHolder: AlbumAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewHolder.setImageJob(launch(UI) {
            viewHolder.listener?.let {
                val album = viewHolder.item
                val favourite = it.favourite(album.id)?.await()
                if (favourite != null) {
                    viewHolder.favouriteButton.isChecked = favourite
                    if (favourite) {
                        viewHolder.favouriteButton.playAnimation()
                    }
                }
            }
        })
    }
}
