package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData
import app.model.entity.Album

/**
 * Typed holder for one Album, set through handleAlbum.
 */
class AlbumLiveData : LiveData<Album>()
{

    /**
     * The album picked on the albums page; the photos page follows it.
     */
    fun handleAlbum(album: Album?) {
        value = album
    }
}
