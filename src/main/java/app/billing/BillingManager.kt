package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import app.contribution.ContributionPresenter
import c.b.a.a.c_2
import c.b.a.a.f_2
import c.b.a.a.g_2
import c.b.a.a.i_2
import c.b.a.a.m_2
import c.b.a.a.n
import c.b.a.a.r
import c.b.a.a.t
import c.b.a.a.v
import c.b.a.b.a_2
import com.android.billingclient.api.ProxyBillingActivity

/**
 * The listener is cast to ContributionPresenter in the callbacks, so any other Listener type
 * throws ClassCastException there.
 */
class BillingManager(activity: Activity?, inApp: List<String>, subs: List<String>) :
	t,
	n,
	ProductDetails.Listener {

	var listener: Listener? = null
	private val billingClient: c_2
	internal val allPurchases: ArrayList<ProductDetails> = ArrayList()
	private val purchases: ArrayList<ProductDetails> = ArrayList()
	private val inAppParams: v = v().apply { a = "inapp"; b = ArrayList(inApp) }
	private val subsParams: v = v().apply { a = "subs"; b = ArrayList(subs) }

	init {
		// A null activity throws IllegalArgumentException before the client is built.
		requireNotNull(activity) { "Please provide a valid Context." }

		billingClient = m_2(activity!!, this)
		billingClient.a(this)
	}

	fun setItemListener(itemListener: Listener) {
		listener = itemListener
	}

	/**
	 * Any code but 0 is ignored, so no SKU or history query runs. Both SKU queries share one
	 * collected list.
	 */
	override fun a(i: Int) {
		if (i == 0) {
			val collected = ArrayList<ProductDetails>()
			arrayOf(inAppParams, subsParams).forEach { params ->
				(billingClient as m_2).run {
					val skuListener = SkuDetailsListener(this@BillingManager, collected, this@BillingManager)
					// Error codes -1 and 5 go through the same listener as real results, and that
					// listener ignores anything but 0.
					if (!b()) {
						skuListener.a(-1, null)
					} else {
						val skuType = params.a
						val skus = params.b
						if (TextUtils.isEmpty(skuType)) {
							a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
							skuListener.a(5, null)
						} else if (skus == null) {
							a_2.b("BillingClient", "Please fix the input params. The list of SKUs can't be empty.")
							skuListener.a(5, null)
						} else {
							a(f_2(this, skuType, skus, skuListener))
						}
					}
				}
			}
			// Issued right after the SKU requests, without waiting for them. If allPurchases is
			// still empty then, filterPurchases returns nothing.
			queryPurchaseHistory("inapp", "subs")
		}
	}

	override fun a(i: Int, list: List<r>?) {
		if (0 == i) {
			// Code 0 with a null list returns early and keeps the previous purchases.
			val filtered = if (list != null) filterPurchases(list) else return
			purchases.clear()
			purchases.addAll(filtered)
			listener?.let { dialog ->
				val presenter = dialog as ContributionPresenter
				// Each matched purchase is consumed before the presenter is told.
				purchases.forEach { it.consume() }
				presenter.onContributorsUpdated(purchases, false)
			}
		}
	}

	/**
	 * Keeps only purchases whose productId matches a loaded SKU. Unknown products are dropped, and
	 * a product bought twice appears twice.
	 */
	internal fun filterPurchases(list: List<r>): ArrayList<ProductDetails> {
		val filtered: ArrayList<ProductDetails> = ArrayList()
		list.forEach { purchase ->
			allPurchases.find {
				it.productId.contentEquals(purchase.c.optString("productId"))
			}?.also { skuDetails ->
				filtered.add(skuDetails)
			}
		}
		return filtered
	}

	/**
	 * Returns 0 once the purchase screen starts. Otherwise it returns the code also passed to a():
	 * -1 when b() is false or on RemoteException, 5 for missing input, and -2 for subscriptions
	 * when g is false.
	 */
	fun launchBillingFlow(activity: Activity, skuId: String, skuType: String): Int {
		return (billingClient as m_2).run {
			if (!b()) {
				a(-1)
				return -1
			} else if (skuId == null) {
				a_2.b("BillingClient", "Please fix the input params. SKU can't be null.")
				a(5)
				return 5
			} else if (skuType == null) {
				a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.")
				a(5)
				return 5
			} else if (skuType == "subs" && !g) {
				a_2.b("BillingClient", "Current client doesn't support subscriptions.")
				a(-2)
				return -2
			} else if (false && !h) {
				a_2.b("BillingClient", "Current client doesn't support subscriptions update.")
				a(-2)
				return -2
			} else if (false && !i) {
				a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.")
				a(-2)
				return -2
			} else {
				try {
					a_2.a("BillingClient", "Constructing buy intent for $skuId, item type: $skuType")
					val buyIntentBundle =
						if (i) {
							val extraParams = Bundle()
							extraParams.putString("libraryVersion", "1.1")
							e.a(6, d.packageName, skuId, skuType, null, extraParams)
						} else if (false) {
							e.a(5, d.packageName, listOf<String?>(null), skuId, "subs", null)
						} else {
							e.a(3, d.packageName, skuId, skuType, null as String?)
						}
					val response = a_2.a(buyIntentBundle, "BillingClient")
					// A non-zero response stops here, before any activity starts.
					if (response != 0) {
						a_2.b("BillingClient", "Unable to buy item, Error response code: $response")
						a(response)
						return response
					}
					// Now we invoke the Google Play Services flow using the Activity context that we were
					// supplied.  This intent will be used to complete the purchase.
					val intent = Intent(activity, ProxyBillingActivity::class.java)
					val pendingIntent = buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT")
					intent.putExtra("BUY_INTENT", pendingIntent)
					activity.startActivity(intent)
					return 0
				} catch (e: RemoteException) {
					val tag = "BillingClient"
					a_2.b(tag, "RemoteException while launching launching replace subscriptions flow: ; for sku: $skuId; try to reconnect")
					a(-1)
					return -1
				}
			}
		}
	}

	/**
	 * callback runs only when consumption reports code 0.
	 */
	fun consumePurchase(purchaseToken: String, callback: (() -> Unit)?) = (billingClient as m_2).run {
		val listener = ConsumeResponseListener(callback)
		if (!b())
			listener.a(-1, null)
		else if (TextUtils.isEmpty(purchaseToken)) {
			a_2.b("BillingClient", "Please provide a valid purchase token got from queryPurchases" + " result.")
			listener.a(5, purchaseToken)
		} else {
			a(g_2(this, purchaseToken, listener))
		}
		Unit
	}

	/**
	 * One query per SKU type, and each result reaches the presenter separately.
	 */
	private fun queryPurchaseHistory(vararg skuTypes: String) = skuTypes.forEach {
		(billingClient as m_2).run {
			val listener = PurchaseHistoryListener(this@BillingManager)
			if (!b()) listener.a(-1, null) else a(i_2(this, it, listener))
		}
	}


	interface Listener
}
