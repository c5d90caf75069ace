package app.model.spec.typed

import app.model.spec.base.Resolver
import app.photo.favourite.LabelledPhoto

/**
 * Resolver fixed to LabelledPhoto items, plus the ids of photos not labelled yet.
 */
interface MediaResolver : Resolver<LabelledPhoto>
{
    fun findUnlabelledPhotoIds(): List<Long>
}
