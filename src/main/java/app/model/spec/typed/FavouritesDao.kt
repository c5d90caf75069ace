/*
 * Adds one photo-id lookup to the Favourite resolver; its nullable result means callers must
 * handle no match.
 */
package app.model.spec.typed

import app.model.spec.base.Resolver
import app.photo.favourite.Favourite

/**
 * Resolver fixed to Favourite items, plus the lookup by photo id.
 */
interface FavouritesDao : Resolver<Favourite> {
    fun findFavouriteByPhotoId(photoId: Long): Favourite?
}
