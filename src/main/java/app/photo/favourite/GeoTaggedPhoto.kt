package app.photo.favourite

import app.data.dao.ModelDao

data class GeoTaggedPhoto(
    @JvmField
    val photoId: Long) {

    object Factory : ModelDao.ModelFactory<Long, GeoTaggedPhoto> {
        /**
         * Takes any Number, such as an Int or Long; other types throw ClassCastException.
         */
        override fun create(key: Long) = GeoTaggedPhoto(key)
    }
}
