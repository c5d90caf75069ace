package app.model.entity.media

/**
 * A tag of the tag list: its name, the thumbnail that shows it and its group. The tag DAO builds
 * these under the name TagInfo.
 */
typealias Tag = app.photos.model.result.TagInfo
