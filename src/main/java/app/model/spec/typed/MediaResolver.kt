package app.model.spec.typed

import app.model.spec.base.Resolver
import app.photo.favourite.LabelledPhoto

/**
 * Resolver fixed to LabelledPhoto items; declares nothing beyond Resolver.
 */
interface MediaResolver : Resolver<LabelledPhoto>
