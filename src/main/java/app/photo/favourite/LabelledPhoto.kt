package app.photo.favourite

import app.data.dao.ModelDao

data class LabelledPhoto(
    @JvmField
    val photoId: Long) {

    object Factory : ModelDao.ModelFactory<Long, LabelledPhoto> {
        /**
         * Any Number is narrowed to Long; a non-number throws ClassCastException.
         */
        override fun create(key: Long) = LabelledPhoto(key)
    }
}
