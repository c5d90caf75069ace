package app.billing

import android.app.Activity
import app.contribution.ContributionPresenter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

/**
 * The listener is cast to ContributionPresenter in the callbacks, so any other Listener type
 * throws ClassCastException there.
 */
class BillingManager(activity: Activity?, inApp: List<String>, subs: List<String>) :
	PurchasesUpdatedListener,
	BillingClientStateListener,
	ProductDetails.Listener {

	var listener: Listener? = null
	private val billingClient: BillingClient
	internal val allPurchases: ArrayList<ProductDetails> = ArrayList()
	private val purchases: ArrayList<ProductDetails> = ArrayList()
	private val inAppParams: SkuDetailsParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(ArrayList(inApp)).build()
	private val subsParams: SkuDetailsParams = SkuDetailsParams.newBuilder().setType("subs").setSkusList(ArrayList(subs)).build()
	/** The purchase history of both SKU types, gathered so that one answer does not hide the other's. */
	internal val history: ArrayList<ProductDetails> = ArrayList()

	init {
		// A null activity throws IllegalArgumentException before the client is built.
		requireNotNull(activity) { "Please provide a valid Context." }

		billingClient = BillingClient.newBuilder(activity!!).setListener(this).build()
		billingClient.startConnection(this)
	}

	fun setItemListener(itemListener: Listener) {
		listener = itemListener
	}

	/**
	 * Any code but 0 is ignored, so no SKU or history query runs. Both SKU queries share one
	 * collected list.
	 */
	override fun onBillingSetupFinished(i: Int) {
		if (i == 0) {
			val collected = ArrayList<ProductDetails>()
			arrayOf(inAppParams, subsParams).forEach { params ->
				billingClient.run {
					val skuListener = SkuDetailsListener(this@BillingManager, collected, this@BillingManager)
					querySkuDetailsAsync(params, skuListener)
				}
			}
			// Issued right after the SKU requests, without waiting for them. If allPurchases is
			// still empty then, filterPurchases returns nothing.
			queryPurchaseHistory("inapp", "subs")
		}
	}

	override fun onBillingServiceDisconnected() {}

	override fun onPurchasesUpdated(i: Int, list: List<Purchase>?) {
		if (0 == i) {
			// Code 0 with a null list returns early and keeps the previous purchases.
			val filtered = if (list != null) filterPurchases(list) else return
			purchases.clear()
			purchases.addAll(filtered)
			listener?.let { dialog ->
				val presenter = dialog as ContributionPresenter
				// Each matched purchase is consumed before the presenter is told.
				purchases.forEach { ProductDetails.consume(it) }
				presenter.onContributorsUpdated(purchases, false)
			}
		}
	}

	/**
	 * Keeps only purchases whose productId matches a loaded SKU. Unknown products are dropped, and
	 * a product bought twice appears twice.
	 */
	internal fun filterPurchases(list: List<Purchase>): ArrayList<ProductDetails> {
		val filtered: ArrayList<ProductDetails> = ArrayList()
		list.forEach { purchase ->
			allPurchases.find {
				it.productId.contentEquals(purchase.sku)
			}?.also { skuDetails ->
				filtered.add(skuDetails.withPurchaseToken(purchase.purchaseToken))
			}
		}
		return filtered
	}

	/**
	 * Returns 0 once the purchase screen starts. Otherwise it returns the code also passed to onPurchasesUpdated.
	 */
	fun launchBillingFlow(activity: Activity, skuId: String, skuType: String): Int {
		return billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(skuId).setType(skuType).build())
	}

	/**
	 * callback runs only when consumption reports code 0.
	 */
	fun consumePurchase(purchaseToken: String, callback: (() -> Unit)?) = billingClient.run {
		val listener = ConsumeResponseListener(callback)
		consumeAsync(purchaseToken, listener)
		Unit
	}

	/**
	 * One query per SKU type, and each result reaches the presenter separately.
	 */
	private fun queryPurchaseHistory(vararg skuTypes: String) = skuTypes.forEach {
		billingClient.run {
			val listener = PurchaseHistoryListener(this@BillingManager)
			queryPurchaseHistoryAsync(it, listener)
		}
	}

	fun endConnection() = billingClient.endConnection()

	interface Listener {
		fun onContributorsUpdated(list: List<ProductDetails>, force: Boolean)
	}
}
