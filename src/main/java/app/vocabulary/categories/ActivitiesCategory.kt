/*
 * Defines the Activities tag group with no parents, so containsChild matches only the name
 * "Activities".
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class ActivitiesCategory : TagGroup("Activities") {
    init {
        addParents()
    }
}
