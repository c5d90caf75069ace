/*
 * Each lookup returns LiveData, so callers observe thumbnail lists rather than read them once; the
 * album forms narrow the result by album id.
 */
package app.media.photos.query

import android.arch.lifecycle.LiveData
import app.model.entity.media.Thumbnail
import app.model.spec.base.Identified

/**
 * The thumbnail queries: all photos, or one album, filtered by tags.
 */
interface Keyed: Identified
{
    fun loadAllPhotos(): LiveData<List<Thumbnail>>
    fun loadPhotosByTag(tag: String?): LiveData<List<Thumbnail>>
    fun loadPhotosByAlbum(albumId: Long): LiveData<List<Thumbnail>>
    fun loadPhotosByAlbumAndTag(albumId: Long, tag: String?): LiveData<List<Thumbnail>>
    fun loadPhotosByTags(vararg tags: String): LiveData<List<Thumbnail>>
    // The nullable prefix comes before the vararg tags, so callers pass it first and the tags
    // after it by position.
    fun loadPhotosByTagsAndPrefix(prefix: String?, vararg tags: String): LiveData<List<Thumbnail>>
    fun loadPhotosByAlbumAndTags(albumId: Long, vararg tags: String): LiveData<List<Thumbnail>>
    fun loadPhotosByAlbumTagsAndPrefix(albumId: Long, prefix: String?, vararg tags: String): LiveData<List<Thumbnail>>
}
