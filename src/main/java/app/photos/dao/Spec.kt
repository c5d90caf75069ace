package app.photos.dao

import android.arch.paging.DataSource
import app.model.entity.Album

/**
 * The album list (photos grouped by album) and the album_info rows that hold custom covers.
 */
interface Spec
{
    fun getFilteredAlbums(text: String?): DataSource.Factory<Int, Album>
    fun getAll(): DataSource.Factory<Int, Album>
    fun insert(info: Album.Info)
    fun delete(albumId: Long)
}
