package app.photos.dao

import android.arch.lifecycle.LiveData
import app.model.entity.Tag
import app.model.spec.base.Resolver
import io.reactivex.Flowable

/**
 * Resolver fixed to Tag entities, plus the tag list queries.
 */
interface TagSpec : Resolver<Tag>
{
    val tagInfo: LiveData<List<app.model.entity.media.Tag>>
    fun getTagInfoByName(query: String?): LiveData<List<app.model.entity.media.Tag>>
    fun getTagInfoByPhoto(photoId: Long): LiveData<List<app.model.entity.media.Tag>>
    fun getDistinctTagNames(): Flowable<Array<String>>
}
