/*
 * Holds one product's store listing, copied from a SkuDetails, and an optional purchase token, and
 * sends buy and consume requests to the listener. That listener must be a BillingManager, since
 * both paths cast it. fromSkuDetails builds an instance, and withPurchaseToken copies one with a
 * token set. consume acts only on "inapp" items that carry a token. Equality and hashing cover the
 * listing fields and the listener but not the token.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.SkuDetails

class ProductDetails(

        val productId: String,
        private val title: String,
        private val description: String,
        val type: String,
        val price: String,
        val currencyCode: String,

        private val listener: ProductDetails.Listener) {


    /**
     * Null until set. It is left out of equals and hashCode, so copies that differ only in token
     * compare equal.
     */
    var purchaseToken: String? = null

    interface Listener {
    }

    /** A copy of these details carrying the token of one purchase of them. */
    fun withPurchaseToken(token: String?) = ProductDetails(productId, title, description, type, price, currencyCode, listener)
            .also { it.purchaseToken = token }

    /**
     * Delegates to the companion consume, so the same type and token checks apply.
     */
    fun consume(onCompleteCallback: (() -> Unit)? = null) = consume(this, onCompleteCallback)

    fun launchBillingFlow(activity: Activity): Int {
        // Any Listener that is not a BillingManager throws ClassCastException here.
        return (listener as BillingManager).launchBillingFlow(activity, productId, type)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        else -> when (other) {
            !is ProductDetails -> false
            else -> productId == other.productId &&
                    title == other.title &&
                    description == other.description &&
                    type == other.type &&
                    price == other.price &&
                    currencyCode == other.currencyCode &&
                    listener == other.listener
        }
    }

    /**
     * Mixes the same seven fields as equals with multiplier 31, so equal objects always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    /**
     * Prints the bare product id first, then the other fields as name=value pairs.
     */
    override fun toString(): String {
        return buildString {
            append("")
            append(productId)
            append(", title=")
            append(title)
            append(", description=")
            append(description)
            append(", type=")
            append(type)
            append(", price=")
            append(price)
            append(", currencyCode=")
            append(currencyCode)
            append(", listener=")
            append(listener)
            append("")
        }
    }

    companion object {

        /**
         * The result starts with a null purchaseToken.
         */
        @JvmStatic
        fun fromSkuDetails(skuDetails: SkuDetails,
                           listener: ProductDetails.Listener): ProductDetails {
            val productId = skuDetails.sku
            val title = skuDetails.title
            val description = skuDetails.description
            val type = skuDetails.type
            val price = skuDetails.price
            val currencyCode = skuDetails.priceCurrencyCode

            return ProductDetails(
                    productId = productId,
                    title = title,
                    description = description,
                    type = type,
                    price = price,
                    currencyCode = currencyCode,
                    listener = listener
            )

        }

        @JvmStatic
        fun consume(productDetails: ProductDetails,
                    onCompleteCallback: (() -> Unit)? = null) {
            // Subscriptions and other types are skipped, and the callback is never invoked then.
            if (productDetails.type == "inapp") {
                val purchaseToken = productDetails.purchaseToken
                // Without a token there is nothing to consume, so the call is dropped and the
                // callback is not run.
                if (purchaseToken != null) {
                    (productDetails.listener as BillingManager)
                            .consumePurchase(purchaseToken, onCompleteCallback)
                }
            }
        }
    }
}
