/*
 * Holds a photo thumbnail's ids, album, path, date and nullable favourite flag.
 */
package app.model.entity.media

data class Thumbnail(val id: Long, val mediaStoreId: Long, val albumId: Long, val path: String, val dateTaken: Long, var isFavourite: Boolean?)
