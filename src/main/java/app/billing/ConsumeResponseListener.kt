package app.billing

import c.b.a.a.o

class ConsumeResponseListener(private val callback: (() -> Unit)?) : o {
	/**
	 * Only code 0 invokes the callback, so failures give no signal. The token is unused.
	 */
	override fun a(i: Int, token: String?) {
		if (i == 0) callback?.invoke()
	}
}
