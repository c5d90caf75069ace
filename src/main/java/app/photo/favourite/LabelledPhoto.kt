package app.photo.favourite

import app.data.dao.ModelDao

data class LabelledPhoto(val photoId: Long) {

    object Factory : ModelDao.ModelFactory {
        /**
         * Any Number is narrowed to Long; a non-number throws ClassCastException.
         */
        override fun create(o: Any) : Any = LabelledPhoto((o as Number).toLong())
    }
}
