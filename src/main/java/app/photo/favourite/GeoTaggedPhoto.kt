/*
 * Wraps a geotagged photo's id; Factory casts its input to Number, throwing otherwise.
 */
package app.photo.favourite

import app.data.dao.ModelDao

data class GeoTaggedPhoto(
    @JvmField
    val photoId: Long) {

    object Factory : ModelDao.ModelFactory<Any, GeoTaggedPhoto> {
        override fun create(o: Any) = GeoTaggedPhoto((o as Number).toLong())
    }
}
