/*
 * The aliases add no types, so each name is fully interchangeable with the interface it points to.
 */
package com.gallery.app.data.db.dao.photo

// The DAOs of the favourites, geo-tagged and labelled photo tables under the names their repositories use.

typealias FavouritesDao = app.model.spec.typed.FavouritesDao

typealias GeoTaggedPhotoDao = app.model.spec.typed.TagResolver

typealias LabelledPhotoDao = app.model.spec.typed.MediaResolver
