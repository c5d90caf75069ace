/*
 * Plain reads such as allPhotoIds, getPhotosByAlbum and getPhotoPath return values at once, while
 * every observe method returns LiveData of MediaPhoto that callers subscribe to. The observe
 * methods match the queries in Keyed one for one, with MediaPhoto in place of Thumbnail.
 */
package app.photos.dao

import android.arch.lifecycle.LiveData
import app.model.entity.Media
import app.model.entity.media.MediaPhoto
import app.model.spec.base.Identified
import app.model.spec.base.Resolver

/**
 * Joins Resolver over Media with the Identified marker, plus the photos queries.
 */
interface MediaSpec : Resolver<Media>, Identified {
    val allPhotoIds: List<Long>
    fun getPhotosByAlbum(albumId: Long): List<Media>
    fun getPhotoPath(id: Long): String?
    fun photoExists(id: Long): Boolean
    fun getMediaStoreId(id: Long): Long
    fun observeAllPhotos(): LiveData<List<MediaPhoto>>
    fun observeAlbumPhotos(albumId: Long): LiveData<List<MediaPhoto>>
    fun observeTaggedPhotos(tag: String?): LiveData<List<MediaPhoto>>
    fun observeAlbumTaggedPhotos(albumId: Long, tag: String?): LiveData<List<MediaPhoto>>
    fun observePhotosByTags(vararg tags: String): LiveData<List<MediaPhoto>>
    /**
     * The nullable tag comes before the vararg tags, matching the prefix parameter of the
     * corresponding method in Keyed.
     */
    fun observePhotosByTagsAndPrefix(tag: String?, vararg tags: String): LiveData<List<MediaPhoto>>
    fun observeAlbumPhotosByTags(albumId: Long, vararg tags: String): LiveData<List<MediaPhoto>>
    fun observeAlbumPhotosByTagsAndPrefix(albumId: Long, tag: String?, vararg tags: String): LiveData<List<MediaPhoto>>
}
