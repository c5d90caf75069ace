/*
 * Room entity for the albums table keyed by id, with every other column nullable; the nested Info
 * pairs an album id with a custom cover id.
 */
package app.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "albums")
data class Album constructor(
    @PrimaryKey
    @JvmField
    val id: Long,
    val path: String?,
    val name: String?,
    val coverId: Long?,
    val customCoverId: Long?,
    val dateTaken: Long?,
    val photoCount: Int?,
    val isFavourite: Boolean?
) {
    data class Info(
        @JvmField
        val albumId: Long,
        @JvmField
        val customCoverId: Long
    )
}
