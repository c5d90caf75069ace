/*
 * Builds the Home tag group from seven parents, each stored as a set holding its own name plus its
 * children; lookups walk the parents in the order they are added here.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class HomeCategory : TagGroup("Home") {
    init {
        addParent("Furniture", "Couch", "Chair",
                "Cabinetry", "Desk",
                "Drawer", "Shelf", "Bench", "Swing")
        // Matching compares whole strings, so only "Cookware and bakeware" matches, not "Cookware"
        // alone.
        addParent("Dining", "", "Tablecloth", "Tableware", "Porcelain", "Saucer", "Cutlery", "Cookware and bakeware")
        addParent("Showpieces",
                "Centrepiece")

        addParent("Hardware", "Sink", "Stairs", "Handrail", "Roof", "Brick")
        // Listing "Room" again changes nothing, because the parent's set already holds "Room".
        addParent("Room", "Room", "Bedroom", "Pillow")
        addParent("Furnishing", "Curtain")
        addParent("Lighting", "Lampshade")
    }
}
