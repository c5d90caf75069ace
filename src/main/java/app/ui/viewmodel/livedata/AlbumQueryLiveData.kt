package app.ui.viewmodel.livedata

import a.a.c.q
import app.model.entity.Album
import app.model.store.AlbumRepository
import app.model.store.repository.LocalAlbumRepository
import app.search.livedata.SearchLiveData

/**
 * Starts on searchAlbums(null), and each query swaps source. A repository that isn't a
 * LocalAlbumRepository makes the cast throw.
 */
class AlbumQueryLiveData(private val albumRepository: AlbumRepository) : SearchLiveData<q<Album>>((albumRepository as LocalAlbumRepository).searchAlbums(null)) {

    override fun handleQuery(query: String?) {
        source = (albumRepository as LocalAlbumRepository).searchAlbums(query)
    }
}
