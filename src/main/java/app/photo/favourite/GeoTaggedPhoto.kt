package app.photo.favourite

import app.data.dao.ModelDao

data class GeoTaggedPhoto(val photoId: Long) {

    object Factory : ModelDao.ModelFactory {
        /**
         * Takes any Number, such as an Int or Long; other types throw ClassCastException.
         */
        override fun create(o: Any): Any = GeoTaggedPhoto((o as Number).toLong())
    }
}
