/*
 * Builds the Places tag group from three parents with one or two children each, plus many bare
 * single-name parents.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class PlacesCategory : TagGroup("Places") {
    init {
        addParent("Mountain", "Cliff")
        addParent("NightOut", "Bar", "Nightclub")
        addParent("Space", "Moon")
        // Each name becomes its own parent here, so findParentName("Lake") returns "Lake", and the
        // names share no parent.
        addParents("Beach", "Desert", "River", "Lake", "Sunset", "Underwater", "Farm", "Field", "", "Forest",
                "Garden", "Jungle", "Skyline", "Stadium", "Playground", "Prairie", "Pier", "Bridge", "Waterfall")
    }
}
