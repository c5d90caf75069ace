/*
 * Appends matched history entries to the manager's shared history and sends a copy of the full
 * history to the presenter. Failed or null answers are ignored.
 */
package app.billing

import app.contribution.ContributionPresenter
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener

class PurchaseHistoryListener(private val manager: BillingManager) : PurchaseHistoryResponseListener {
	override fun onPurchaseHistoryResponse(i: Int, list: List<Purchase>?) {
		val filtered = if (i == 0 && list != null) {
			manager.filterPurchases(list)
		} else return
		manager.history.addAll(filtered)
		manager.listener?.let { dialog ->
			val presenter = dialog as ContributionPresenter
			presenter.onContributorsUpdated(ArrayList(manager.history), false)
		}
	}
}
