/*
 * Narrows Resolver to GeoTaggedPhoto without adding any members of its own.
 */
package app.model.spec.typed

import app.model.spec.base.Resolver
import app.photo.favourite.GeoTaggedPhoto

interface TagResolver: Resolver<GeoTaggedPhoto> {
}
