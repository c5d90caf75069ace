/*
 * Builds the Animals tag group from three parents, each stored as a set holding its own name plus
 * its listed children.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class AnimalsCategory : TagGroup("Animals") {
    init {
        addParent("Animal",
                "", "", "",
                "", "", "")
        // findParentName("Butterfly") returns "Insects", the first parent in insertion order whose
        // set contains it.
        addParent("Insects",
                "Insect", "Butterfly")
        addParent("Features",
                "Horn", "",
                "Wing")
    }
}
