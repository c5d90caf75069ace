package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData
import app.model.entity.media.Tag

/**
 * Typed holder for one Tag, set through handleTag.
 */
class TagLiveData : LiveData<Tag>()
{

    /**
     * The tag picked on the tags page; the photos page follows it.
     */
    fun handleTag(tag: Tag?) {
        value = tag
    }
}
