/*
 * Search live data over albums that starts from searchAlbums(null) and switches its source to
 * searchAlbums(query) for each new query. Both casts need the repository to be the local
 * AlbumRepository, or they throw.
 */
package app.ui.viewmodel.livedata

import android.arch.paging.PagedList
import app.model.entity.Album
import app.vocabulary.store.AlbumRepository
import app.album.repository.AlbumRepository as LocalAlbumRepository
import app.search.livedata.SearchLiveData

class AlbumQueryLiveData(private val albumRepository: AlbumRepository) : SearchLiveData<PagedList<Album>>((albumRepository as LocalAlbumRepository).searchAlbums(null)) {

    override fun handleQuery(query: String?) {
        setSource((albumRepository as LocalAlbumRepository).searchAlbums(query))
    }
}
