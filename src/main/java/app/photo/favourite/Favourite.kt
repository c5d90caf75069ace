/*
 * Wraps a favourite photo's id; Factory converts any Number value into one.
 */
package app.photo.favourite

import app.data.dao.ModelDao

data class Favourite(
    @JvmField
    val photoId: Long) {

    object Factory : ModelDao.ModelFactory<Any, Favourite> {
        override fun create(o: Any) = Favourite((o as Number).toLong())
    }
}
