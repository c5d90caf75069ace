/*
 * Builds the Things tag group from eight parents, each stored as a set holding its own name plus
 * its children, kept in insertion order; findParentName returns the first parent whose set holds
 * an exact, case-sensitive match.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class ThingsCategory : TagGroup("Things") {
    init {
        addParent("Documents", "Receipt", "Paper", "News", "Fiction")
        addParent("Instruments",
                "Musical instrument",
                "Piano")
        addParent("Gadgets",
                "Mobile phone",
                "Television")
        addParent("Earth", "Fire", "",
                "Rock", "Sand", "Metal", "Soil")
        // Matching is exact, so "Plant" finds "Plants" only because it is listed as a child:
        // findParentName("Plant") returns "Plants".
        addParent("Plants",
                "Branch", "Flower", "Fruit", "Plant", "Trunk", "Twig", "Petal", "Vegetable")
        // findParentName("Building") returns "Buildings" by the same exact child match.
        addParent("Buildings", "Monument", "Skyscraper", "Statue", "Building", "Tower", "Church", "Temple")
        addParent("Infrastructure", "Textile", "Tile", "Asphalt", "Road", "Track")
        // Unrelated leftovers share this parent; findParentName("Plush") and
        // findParentName("Clock") both return "Others".
        addParent("Others", "",
                "Balloon",
                "Flag", "",
                "Umbrella", "Flowerpot", "Product", "Poster",
                "Cage", "Aquarium", "Stuffed toy", "Plush", "Money",
                "Lego", "Clock")
    }
}
