/*
 * Turns a successful product-detail answer into ProductDetails, adds them to the list shared by
 * both queries, and replaces the manager's allPurchases with that combined list. When the
 * presenter has a dialog open, each known product id is routed to its tier as one-time or
 * subscription details, and unknown ids are ignored.
 */
package app.billing

import app.contribution.ContributionPresenter
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

internal class SkuDetailsListener(private val manager: BillingManager, private val collected: ArrayList<ProductDetails>, private val billingManager: BillingManager) : SkuDetailsResponseListener {
	override fun onSkuDetailsResponse(i: Int, list: List<SkuDetails>?) {
		// A non-zero code or a null list returns without touching allPurchases, so earlier results
		// stay.
		val skuDetails = if (i == 0 && list != null) {
			list.map { ProductDetails.fromSkuDetails(it, manager) }
		} else return
		val mutableList = collected.also {
			it.addAll(skuDetails)
		}
		// Example: the in-app answer brings three products and the subs answer brings two; after
		// the second answer allPurchases holds all five, because collected kept the first three.
		billingManager.allPurchases.clear()
		billingManager.allPurchases.addAll(mutableList)
		billingManager.listener?.let { dialog ->
			val presenter = dialog as ContributionPresenter
			presenter.dialog?.let { contribution ->
				// route each product to its tier, one-time or subscription
				billingManager.allPurchases.forEach { details ->
					when (details.productId) {
						"100dollar_sub" -> contribution.hundredDollarOption.setSubscriptionDetails(details)
						"100dollar_one_time" -> contribution.hundredDollarOption.setOneTimeDetails(details)
						"1dollar_one_time" -> contribution.oneDollarOption.setOneTimeDetails(details)
						"10dollar_sub" -> contribution.tenDollarOption.setSubscriptionDetails(details)
						"400dollar_one_time" -> contribution.fourHundredDollarOption.setOneTimeDetails(details)
						"1dollar_sub" -> contribution.oneDollarOption.setSubscriptionDetails(details)
						"10dollar_one_time" -> contribution.tenDollarOption.setOneTimeDetails(details)
						"400dollar_sub" -> contribution.fourHundredDollarOption.setSubscriptionDetails(details)
						"200dollar_one_time" -> contribution.twoHundredDollarOption.setOneTimeDetails(details)
						"200dollar_sub" -> contribution.twoHundredDollarOption.setSubscriptionDetails(details)
					}
				}
			}
		}
	}
}
