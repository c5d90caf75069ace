/*
 * Declares a thumbnail query by id, optional text and any number of tags, returned as observable
 * LiveData.
 */
package app.vocabulary.store

import android.arch.lifecycle.LiveData
import app.model.entity.media.Thumbnail

interface Marker
{

    fun thumbnailsForIdWithTags(id: Long, text: String?, vararg withTags: String): LiveData<List<Thumbnail>>
}
