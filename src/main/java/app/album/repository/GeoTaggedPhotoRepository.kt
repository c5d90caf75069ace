/*
 * Binds the geotag DAO and factory to AbstractModelDao and exposes it as a LongKeyedIndex, adding
 * no members.
 */
package app.album.repository

import com.gallery.app.data.db.dao.photo.GeoTaggedPhotoDao
import app.photo.favourite.GeoTaggedPhoto
import app.vocabulary.store.LongKeyedIndex
import app.data.dao.AbstractModelDao

class GeoTaggedPhotoRepository(geoTaggedPhotoDao: GeoTaggedPhotoDao): AbstractModelDao<Long, GeoTaggedPhoto>(geoTaggedPhotoDao, GeoTaggedPhoto.Factory),
    LongKeyedIndex
