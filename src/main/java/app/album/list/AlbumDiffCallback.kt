/*
 * Tells DiffUtil that albums match by id and have equal contents when name, both cover ids and
 * photo count match; favourite state is ignored. The change payload is a Bundle holding only the
 * changed fields.
 */
package app.album.list

import android.os.Bundle
import android.support.v7.util.DiffUtil
import app.model.entity.Album

class AlbumDiffCallback: DiffUtil.ItemCallback<Album>() {

    override fun areContentsTheSame(oldItem: Album, newItem: Album): Boolean =
            oldItem.name == newItem.name &&
            oldItem.coverId == newItem.coverId &&
            oldItem.photoCount == newItem.photoCount &&
            oldItem.customCoverId == newItem.customCoverId

    override fun areItemsTheSame(oldItem: Album, newItem: Album): Boolean =
            oldItem.id == newItem.id

    override fun getChangePayload(oldItem: Album, newItem: Album): Any? {
        val bundle = Bundle()

        if (oldItem.name != newItem.name) {
            bundle.putString("NAME", newItem.name)
        }
        if (oldItem.photoCount != newItem.photoCount) {
            bundle.putInt("PHOTO_COUNT", newItem.photoCount!!)
        }
        // A new custom cover wins and returns early. For example, customCoverId going from null to
        // 5 puts PHOTO_ID 5 and skips the coverId check.
        if (oldItem.customCoverId != newItem.customCoverId && newItem.customCoverId != null) {
            bundle.putLong("PHOTO_ID", newItem.customCoverId!!)
            return bundle
        }
        // Removing a custom cover (for example 5 to null) falls back to coverId so the default
        // cover is loaded again.
        if (oldItem.coverId != newItem.coverId || oldItem.customCoverId != null && newItem.customCoverId == null) {
            bundle.putLong("PHOTO_ID", newItem.coverId!!)
        }
        return bundle
    }
}
