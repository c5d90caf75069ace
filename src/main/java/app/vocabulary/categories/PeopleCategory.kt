/*
 * Builds the People tag group, grouping person states, groups, emotions and body features under
 * parents, plus one parent without children.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class PeopleCategory : TagGroup("People") {
    init {
        addParent("Person", "Musician", "Bride", "Groom", "Deejay", "Baby", "Sitting", "Standing",
                "Sleeping", "Eating", "Interaction", "Bathing")
        addParent("Group", "Crowd", "Community", "Team", "Aerospace engineering", "Class")
        addParent("Emotion", "Love", "Laugh", "Smile")
        // "Features" also names a parent in AnimalsCategory, but each group keeps its own parents,
        // so lookups never mix them.
        addParent("Features",
                "Hair", "Eyelash", "Bangs", "Beard", "Moustache", "Mouth",
                "Hand", "",
                "Foot", "",
                "Nail", "Tattoo", "Muscle", "Flesh", "Skin")
        // With no children, this parent matches only "Selfie" itself.
        addParent("Selfie")
    }
}
