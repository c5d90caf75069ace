package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData
import app.model.entity.media.Tag

/**
 * Typed holder for one Tag, set through handleTag.
 */
class TagLiveData : LiveData<Tag>()
{
    fun handleTag(tag: Tag?) {
        value = tag
    }
}
