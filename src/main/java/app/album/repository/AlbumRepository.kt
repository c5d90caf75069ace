/*
 * Serves album data: paged album lists from the Spec DAO, folder renames that also rewrite stored
 * photo records, and fire-and-forget cover and delete writes. A rename first moves the folder, and
 * only on success reloads the album's photos and writes their new paths back, so a failed move
 * leaves the photo records unchanged; the rename result is returned either way.
 */
package app.album.repository

import android.arch.lifecycle.LiveData
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import app.photos.dao.Spec
import app.model.entity.Album
import app.model.entity.Media
import app.files.rename.context.ContextProvider
import app.files.rename.FolderRenamer
import app.files.rename.MediaStoreGateway
import com.gallery.app.data.repository.AlbumStore
import app.vocabulary.store.LongKeyedLibrary
import app.util.FileResult
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import java.io.File

class AlbumRepository(
    private val albumDao: Spec,
    private val photoRepo: LongKeyedLibrary,
    private val mediaUtil: ContextProvider
) : AlbumStore {

    override fun searchAlbums(filter: String?): LiveData<PagedList<Album>> {
        // Get a Data Source Factory from ROOM
        val factory = filter?.let {
            val queryString: String? = "%$it%"
            // "%" matches every album when no query is available
            albumDao.getFilteredAlbums(queryString ?: "%")
        } ?: albumDao.getAll()


        // Result config
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(30)
            .setPageSize(10)
            .setPrefetchDistance(10)
            .build()


        return LivePagedListBuilder<Int, Album>(factory, config).build()
    }

    override fun renameAlbum(album: Album, newName: String): Deferred<FileResult> {
        return async {
            // album.path must be non-null and mediaUtil must be a MediaStoreGateway, or the !! or
            // the cast throws inside the coroutine.
            val file = FolderRenamer(this, mediaUtil as MediaStoreGateway, newName, album.path!!).rename()
            when (file) {
                is FileResult.Success -> {

                    photoRepo.photosInAlbum(album.id).await().map {

                        val albumPath = file.file.absolutePath
                        // Each photo keeps its name under the new folder, so /x/Trips/a.jpg
                        // becomes /x/Holiday/a.jpg, with its album id recomputed from the new name
                        // and path.
                        it.copy(
                            path = StringBuilder(albumPath).append(File.separator).append(it.name).toString(),
                            albumId = Media.albumIdFor(
                                newName,
                                albumPath
                            ), albumPath = albumPath, albumName = newName
                        )
                    }.also { list ->
                        photoRepo.updateAll(list).await()
                    }
                }
                else -> {
                }
            }

            return@async file
        }
    }

    override fun updateAlbumInfo(albumId: Long, customCoverId: Long) {
        launch {
            albumDao.insert(
                Album.Info(
                    albumId = albumId,
                    customCoverId = customCoverId
                )
            )
        }
    }

    override fun deleteAlbum(albumId: Long) {
        launch {
            albumDao.delete(albumId = albumId)
        }
    }
}
