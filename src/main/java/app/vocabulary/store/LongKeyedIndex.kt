/*
 * Declares a Long-keyed ModelDao for GeoTaggedPhoto, adding no members of its own.
 */
package app.vocabulary.store

import app.data.dao.ModelDao
import app.photo.favourite.GeoTaggedPhoto

interface LongKeyedIndex : ModelDao<Long, GeoTaggedPhoto>
