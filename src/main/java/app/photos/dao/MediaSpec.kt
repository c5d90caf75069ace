package app.photos.dao

import app.model.entity.Media
import app.model.spec.base.Identified
import app.model.spec.base.Resolver

/**
 * Joins Resolver over Media with the Identified marker; no members of its own.
 */
interface MediaSpec : Resolver<Media>, Identified {
}
