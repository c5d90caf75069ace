/*
 * Flattens tags into group headers and tag rows, opening a new group header whenever groupId
 * changes between consecutive tags. A tag whose name maps to a key through TagKeys.keyFor is
 * renamed to that key, and each key appears only once in the result.
 */
package app.data.sections

import app.gallery.thumbs.list.ItemModel
import app.model.entity.Tag.Manager as TagKeys
import app.model.entity.media.Tag

object TagSectionLoader : SectionLoader<Tag> {

    override suspend fun buildSections(normalItems: List<Tag>?): ArrayList<ItemModel>? {

        normalItems ?: return null

        val sections = HashSet<String>()
        val tagSections = HashSet<String>()

        val doneList = ArrayList<ItemModel>()

        // The value -1 makes the first tag open a header, unless that tag's groupId is itself -1.
        var keyName = -1
        for (item in normalItems) {
            if (item.groupId == keyName) {
                doneList.addTagItem(item, tagSections)
                continue
            }
            keyName = item.groupId
            val sectionTitle = TagKeys.tagKeys.getGroup(keyName).name

            doneList.addSection(sectionTitle, sections)
            doneList.addTagItem(item, tagSections)
        }

        return doneList
    }

    private fun MutableList<ItemModel>.addTagItem(tag: Tag, sections: HashSet<String>) {
        val tagName = TagKeys.keyFor(tag.name)
        if (tagName == null) {
            add(ItemModel.TagView(tag))
            return
        }

        // The key set is shared by all groups, so a key already added in an earlier group is
        // dropped from later ones.
        if (sections.add(tagName)) add(
                ItemModel.TagView(
                        Tag(
                                tagName,
                                tag.thumbnailId,
                                tag.groupId
                        )
                )
        )
    }
}
