/*
 * Wraps a billing client for one activity. Construction starts the connection, and once setup
 * succeeds the manager queries product details for the in-app and subscription lists, then
 * purchase history for both types. Product details land in allPurchases through
 * SkuDetailsListener. Purchase updates and history are matched against allPurchases by product id
 * and pushed to the listener, which is cast to ContributionPresenter. Purchases are launched and
 * consumed through the client, and endConnection releases it.
 */
package app.billing

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.contribution.ContributionPresenter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

class BillingManager(activity: Activity?, inApp: List<String>, subs: List<String>) :
	PurchasesUpdatedListener,
	BillingClientStateListener,
	ProductDetails.Listener {

	/**
	 * Set this before results arrive. Results that arrive while it is null are still stored in the
	 * lists but are not delivered.
	 */
	var listener: Listener? = null
	private val billingClient: BillingClient
	/**
	 * Filled from the product-detail answers; filterPurchases can match only purchases whose ids
	 * appear here.
	 */
	internal val allPurchases: ArrayList<ProductDetails> = ArrayList()
	private val purchases: ArrayList<ProductDetails> = ArrayList()
	private val inAppParams: SkuDetailsParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(ArrayList(inApp)).build()
	private val subsParams: SkuDetailsParams = SkuDetailsParams.newBuilder().setType("subs").setSkusList(ArrayList(subs)).build()
	/** The purchase history of both SKU types, gathered so that one answer does not hide the other's. */
	internal val history: ArrayList<ProductDetails> = ArrayList()

	init {
		// Throws IllegalArgumentException on a null activity before any client is built.
		requireNotNull(activity) { "Please provide a valid Context." }

		billingClient = BillingClient.newBuilder(activity!!).setListener(this).build()
		billingClient.startConnection(this)
	}

	fun setItemListener(itemListener: Listener) {
		listener = itemListener
	}

	override fun onBillingSetupFinished(i: Int) {
		// Zero is the success code; any other setup result starts no queries.
		if (i == 0) {
			// Shared by both detail listeners, so the second answer adds to the first instead of
			// replacing it.
			val collected = ArrayList<ProductDetails>()
			arrayOf(inAppParams, subsParams).forEach { params ->
				billingClient.run {
					val skuListener = SkuDetailsListener(this@BillingManager, collected, this@BillingManager)
					if (!isReady) {
						skuListener.onSkuDetailsResponse(-1, null)
					} else {
						val skuType = params.skuType
						val skus = params.skusList
						if (TextUtils.isEmpty(skuType)) {
							Log.w("BillingClient", "Please fix the input params. SKU type can't be empty.")
							skuListener.onSkuDetailsResponse(5, null)
						} else if (skus == null) {
							Log.w("BillingClient", "Please fix the input params. The list of SKUs can't be empty.")
							skuListener.onSkuDetailsResponse(5, null)
						} else {
							querySkuDetailsAsync(params, skuListener)
						}
					}
				}
			}
			// Sent without waiting for the detail answers, so each history answer is filtered
			// against whatever allPurchases holds when it arrives.
			queryPurchaseHistory("inapp", "subs")
		}
	}

	override fun onPurchasesUpdated(i: Int, list: List<Purchase>?) {
		if (0 == i) {
			// A null list on success returns early and keeps the previous purchases.
			val filtered = if (list != null) filterPurchases(list) else return
			purchases.clear()
			purchases.addAll(filtered)
			listener?.let { dialog ->
				val presenter = dialog as ContributionPresenter
				// When a listener is set, every matched purchase is consumed before the presenter
				// hears of it.
				purchases.forEach { it.consume() }
				presenter.onContributorsUpdated(purchases, false)
			}
		}
	}

	internal fun filterPurchases(list: List<Purchase>): ArrayList<ProductDetails> {
		val filtered: ArrayList<ProductDetails> = ArrayList()
		list.forEach { purchase ->
			allPurchases.find {
				// Example: a purchase with sku 1dollar_sub matches the product with that id and is
				// added with its purchase token; purchases that match nothing are skipped.
				it.productId.contentEquals(purchase.sku)
			}?.also { skuDetails ->
				filtered.add(skuDetails.withPurchaseToken(purchase.purchaseToken))
			}
		}
		return filtered
	}

	/**
	 * Returns 0 once the purchase screen starts. Otherwise it returns the code also passed to onPurchasesUpdated():
	 * -1 when the client is not ready, 5 for missing input, and -2 for subscriptions
	 * when the client does not support them.
	 */
	fun launchBillingFlow(activity: Activity, skuId: String, skuType: String): Int {
		return billingClient.run {
			if (!isReady) {
				onPurchasesUpdated(-1, null)
				return -1
			} else if (skuId == null) {
				Log.w("BillingClient", "Please fix the input params. SKU can't be null.")
				onPurchasesUpdated(5, null)
				return 5
			} else if (skuType == null) {
				Log.w("BillingClient", "Please fix the input params. SkuType can't be null.")
				onPurchasesUpdated(5, null)
				return 5
			} else if (skuType == "subs" && isFeatureSupported("subscriptions") != 0) {
				Log.w("BillingClient", "Current client doesn't support subscriptions.")
				onPurchasesUpdated(-2, null)
				return -2
			} else if (false && isFeatureSupported("subscriptionsUpdate") != 0) {
				Log.w("BillingClient", "Current client doesn't support subscriptions update.")
				onPurchasesUpdated(-2, null)
				return -2
			} else {
				Log.v("BillingClient", "Launching the billing flow for $skuId, item type: $skuType")
				// Now we invoke the Google Play Services flow using the Activity context that we were
				// supplied. The client reports the result to onPurchasesUpdated as well.
				val response = launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(skuId).setType(skuType).build())
				if (response != 0) {
					Log.w("BillingClient", "Unable to buy item, Error response code: $response")
					return response
				}
				return 0
			}
		}
	}

	/**
	 * The callback runs only on a zero consume response; an unready client or a blank token
	 * reports an error code instead.
	 */
	fun consumePurchase(purchaseToken: String, callback: (() -> Unit)?) = billingClient.run {
		val listener = ConsumeResponseListener(callback)
		if (!isReady)
			listener.onConsumeResponse(-1, null)
		else if (TextUtils.isEmpty(purchaseToken)) {
			Log.w("BillingClient", "Please provide a valid purchase token got from queryPurchases" + " result.")
			listener.onConsumeResponse(5, purchaseToken)
		} else {
			consumeAsync(purchaseToken, listener)
		}
		Unit
	}

	/**
	 * Sends one history query per type, each with its own listener, and the answers accumulate in
	 * history.
	 */
	private fun queryPurchaseHistory(vararg skuTypes: String) = skuTypes.forEach {
		billingClient.run {
			val listener = PurchaseHistoryListener(this@BillingManager)
			if (!isReady) listener.onPurchaseHistoryResponse(-1, null) else queryPurchaseHistoryAsync(it, listener)
		}
	}

	fun endConnection() = billingClient.endConnection()

	interface Listener
	{
		fun onContributorsUpdated(list: List<ProductDetails>, force: Boolean)
	}
}
