package app.album.repository

import android.arch.lifecycle.LiveData
import app.data.dao.AbstractModelDao
import app.model.entity.Tag
import app.photos.dao.TagSpec
import app.vocabulary.store.StringKeyedCatalog

/**
 * String-keyed store; generic model access comes from AbstractModelDao with Tag.Factory.
 */
class TagRepository(private val tagDao: TagSpec) : AbstractModelDao<String, Tag>(tagDao, Tag.Factory.instance), StringKeyedCatalog {

    override fun getTagDao() = tagDao

    fun tagsMatching(name: String?): LiveData<List<app.model.entity.view.Tag>> {
        // Both queries are built; the name filter is returned only when a name is given.
        val byName = tagDao.getTagInfoByName(name.orEmpty())
        val all = tagDao.tagInfo
        // An empty but non-null name still takes the name query.
        return if (name == null) all else byName
    }
}
