/*
 * Builds the Clothing tag group from seven parents, each stored as a set holding its own name plus
 * its children, kept in insertion order so lookups check "Top" first and "Material" last.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class ClothingCategory : TagGroup("Clothing") {
    init {
        addParent("Top", "Jersey", "Pocket", "Strap")
        addParent("Bottom", "Jeans", "Shorts", "Tights", "Leggings")
        addParent("Outfit", "Gown", "Dress", "Swimwear", "Sari")
        addParent("Outerwear", "Blazer", "Jacket")
        addParent("Shoes", "Shoe", "Sneakers")
        // findParentName("Sunglasses") returns "Accessories"; containsChild("Accessories") is also
        // true, because a parent's own name sits in its set.
        addParent("Accessories", "Glasses", "Cap", "Handbag", "", "Jewellery", "Lipstick", "Necklace", "Ring", "Sunglasses", "", "Goggles", "Beanie", "Scarf")
        addParent("Material", "Leather", "Denim", "Wool", "Crochet", "Knitting", "Needlework")
    }
}
