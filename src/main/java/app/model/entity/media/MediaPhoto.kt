/*
 * Describes one media-store photo with its date, type, size and favourite flag. Equality and
 * hashing use only id, so forId builds a placeholder that matches real photos in lookups.
 */
package app.model.entity.media

class MediaPhoto(val id: Long, val mediaStoreId: Long, path: String?, albumId: Long, albumPath: String?, albumName: String?, val dateTaken: Long, val fileType: String?, val size: Int, var isFavourite: Boolean) {

    override fun equals(other: Any?) = other is MediaPhoto && other.id == id

    override fun hashCode() = id.hashCode()

    /**
     * The photo's MediaStore id, under the name the viewer's actions read.
     */
    val mediaId get() = mediaStoreId

    companion object {

        fun forId(id: Long) = MediaPhoto(id, 0, "", 0, "", "", 0, "", 0, false)

        fun ofId(id: Long) = forId(id)
    }

}
