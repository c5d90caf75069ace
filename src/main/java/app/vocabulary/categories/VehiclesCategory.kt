/*
 * Builds the Vehicles tag group from three parents: vehicle kinds, vehicle parts and one
 * accessory.
 */
package app.vocabulary.categories

import app.vocabulary.model.TagGroup

class VehiclesCategory : TagGroup("Vehicles") {
    init {
        addParent("Vehicle",
                "Motorcycle", "Boat", "",
                "Sailboat", "Train", "Tractor", "",
                "Bicycle", "Helicopter", "Bus", "Aircraft", "Airplane")
        addParent("Parts", "Bumper",
                "Wheel", "Windshield", "Tire")
        // "Accessories" also names a parent in ClothingCategory; the groups are separate objects,
        // so each keeps its own children.
        addParent("Accessories", "Helmet")
    }
}
