/*
 * Wraps a labelled photo's id; Factory converts any Number value into one.
 */
package app.photo.favourite

import app.data.dao.ModelDao

data class LabelledPhoto(
    @JvmField
    val photoId: Long) {

    object Factory : ModelDao.ModelFactory<Any, LabelledPhoto> {
        override fun create(o: Any) = LabelledPhoto((o as Number).toLong())
    }
}
