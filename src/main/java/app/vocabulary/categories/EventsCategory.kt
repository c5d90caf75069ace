/*
 * Builds the Events tag group, where each name becomes its own single-member parent, so
 * findParentName("Concert") returns "Concert".
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class EventsCategory : TagGroup("Events") {
    init {
        addParents("Event", "Concert", "Party", "Vacation", "Christmas", "Graduation", "Wedding", "Marriage")
    }
}
