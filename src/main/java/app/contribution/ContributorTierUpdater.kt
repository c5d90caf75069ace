/*
 * Works out a single contributor tier from the purchased products and hands it to the presenter.
 * One flag per tier is set while scanning product ids. The highest flagged tier is then paired
 * with its color and passed to showContributor along with the force flag.
 */
package app.contribution

import app.billing.ProductDetails
import app.contribution.ContributionContract.Contributor
import com.mimero.android.R

class ContributorTierUpdater(
    private val contributorRepo: ContributionPresenter,
    private val contributions: List<ProductDetails>,
    private val force: Boolean
) {

    internal val presenter get() = contributorRepo

    suspend fun update() {
        var hasDiamond = false
        var hasPlatinum = false
        var hasGold = false
        var hasSilver = false
        var hasBronze = false

        // Each known id sets the flag for its tier, whether it is a subscription or a one-time
        // purchase, and unknown ids are ignored. Duplicates and list order make no difference.
        for (product in contributions) {
            when (product.productId) {
                "1dollar_one_time", "1dollar_sub" -> hasBronze = true
                "10dollar_sub", "10dollar_one_time" -> hasSilver = true
                "100dollar_sub", "100dollar_one_time" -> hasGold = true
                "200dollar_one_time", "200dollar_sub" -> hasPlatinum = true
                "400dollar_one_time", "400dollar_sub" -> hasDiamond = true
            }
        }

        val color = ColorResolver(this)
        // The branches are checked from highest to lowest, so the top tier wins. For example,
        // "1dollar_sub" plus "100dollar_one_time" gives GOLD.
        val data = when {
            hasDiamond -> Contributor.DIAMOND to color(R.color.colorDiamond)
            hasPlatinum -> Contributor.PLATINUM to color(R.color.colorPlatinum)
            hasGold -> Contributor.GOLD to color(R.color.colorGold)
            hasSilver -> Contributor.SILVER to color(R.color.colorSilver)
            hasBronze -> Contributor.BRONZE to color(R.color.colorBronze)
            else -> null
        }

        // The data is null when no recognised product was found.
        contributorRepo.showContributor(data, force)
    }
}
