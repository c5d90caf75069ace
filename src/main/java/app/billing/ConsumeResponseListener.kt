/*
 * Runs the optional callback only when a consume request reports code 0.
 */
package app.billing


class ConsumeResponseListener(private val callback: (() -> Unit)?) : com.android.billingclient.api.ConsumeResponseListener {
	override fun onConsumeResponse(i: Int, token: String?) {
		if (i == 0) callback?.invoke()
	}
}
