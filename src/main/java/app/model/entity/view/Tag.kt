package app.model.entity.view

/** A tag of the tag list, under the name the tag repository's search uses. */
typealias Tag = app.photos.model.result.TagInfo
