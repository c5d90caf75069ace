package app.model.spec.typed

import app.model.spec.base.Resolver
import app.photo.favourite.Favourite

/**
 * Resolver fixed to Favourite items; adds no members of its own.
 */
interface AlbumResolver : Resolver<Favourite> {
}
