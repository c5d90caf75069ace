package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData
import app.model.entity.Album

/**
 * Typed holder for one Album; adds nothing to LiveData.
 */
class AlbumLiveData : LiveData<Album>()
