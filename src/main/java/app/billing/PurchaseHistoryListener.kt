package app.billing

import app.contribution.ContributionPresenter
import c.b.a.a.r
import c.b.a.a.s

class PurchaseHistoryListener(private val manager: BillingManager) : s {
	/**
	 * Non-zero codes and null lists are ignored. Unlike the purchase callback, nothing is consumed
	 * here.
	 */
	override fun a(i: Int, list: List<r>?) {
		val filtered = if (i == 0 && list != null) {
			manager.filterPurchases(list)
		} else return
		manager.listener?.let { dialog ->
			val presenter = dialog as ContributionPresenter
			presenter.onContributorsUpdated(filtered, false)
		}
	}
}
