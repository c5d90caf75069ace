/*
 * Declares a String-keyed ModelDao for Tag, which also hands out a TagSpec.
 */
package app.vocabulary.store

import app.data.dao.ModelDao
import app.model.entity.Tag
import app.photos.dao.TagSpec

interface StringKeyedCatalog : ModelDao<String, Tag>
{

    fun getTagDao(): TagSpec
}
