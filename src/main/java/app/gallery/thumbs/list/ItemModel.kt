/*
 * Rows of a list: a named section header, a thumbnail, or a tag.
 */
package app.gallery.thumbs.list

import app.model.entity.media.Tag
import app.model.entity.media.Thumbnail

sealed class ItemModel {

    class SectionView(val name: String) : ItemModel()

    class ThumbnailView(val thumbnail: Thumbnail) : ItemModel()

    class TagView(val tag: Tag) : ItemModel()
}
