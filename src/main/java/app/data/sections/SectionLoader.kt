/*
 * Turns a list of items into a flat list with section headers, adding each header name at most
 * once.
 */
package app.data.sections

import app.gallery.thumbs.list.ItemModel

interface SectionLoader<T> {


    suspend fun buildSections(normalItems: List<T>?): ArrayList<ItemModel>?

    fun ArrayList<ItemModel>.addSection(name: String, sections: HashSet<String>): ArrayList<ItemModel> {
        if (sections.add(name)) add(ItemModel.SectionView(name))
        return this
    }
}
