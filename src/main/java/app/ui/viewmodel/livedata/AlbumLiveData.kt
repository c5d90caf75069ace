package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData
import app.model.entity.Album

/**
 * Typed holder for one Album, set through handleAlbum.
 */
class AlbumLiveData : LiveData<Album>()
{
    fun handleAlbum(album: Album?) {
        value = album
    }
}
