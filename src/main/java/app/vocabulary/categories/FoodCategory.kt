/*
 * Builds the Food tag group from two parents with children and four bare parents.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class FoodCategory : TagGroup("Food") {
    init {
        // Repeating "Food" changes nothing, because the parent's set already holds its own name.
        addParent("Food", "Food", "Cake", "Coffee", "Cookie", "Bread", "Gelato", "Pizza", "Icing")
        addParent("Drink", "Cola", "Juice", "Alcohol", "Wine")
        // addParents makes each name a separate parent, so "Lunch" maps to "Lunch", not "Cuisine".
        addParents("Cuisine", "Fast food", "Lunch", "Meal", "Supper")
    }
}
