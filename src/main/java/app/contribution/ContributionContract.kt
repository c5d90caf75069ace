/*
 * Holds only the tier enum. Declaration order is the tier order, so ordinal and compareTo rank
 * tiers from smallest to largest.
 */
package app.contribution

/**
 * The contributor tiers, from the smallest donation up; the name is shown as "<name> Contributor".
 */
interface ContributionContract {
    enum class Contributor(val displayName: String) {
        BRONZE("Bronze"),
        SILVER("Silver"),
        GOLD("Gold"),
        PLATINUM("Platinum"),
        DIAMOND("Diamond")
    }
}
