package app.photos.dao

import app.model.entity.Tag
import app.model.spec.base.Resolver

/**
 * Resolver fixed to Tag entities; declares nothing beyond Resolver itself.
 */
interface TagSpec : Resolver<Tag>
