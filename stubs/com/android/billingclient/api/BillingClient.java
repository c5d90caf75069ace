/*
 * Stand-in for the Play Billing client library (com.android.billingclient:billing 1.1, not served): a plain
 * in-process store with only the members the app calls. It answers unpaid: it offers no products, holds no
 * purchases and lets no purchase go through, unless a test's own call fills products, purchaseHistory or
 * nextPurchase. Like a billing service, it answers later, on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    /** What the store offers. Empty unless a test adds to it. */
    public static final List<SkuDetails> products = new ArrayList<>();
    /** Everything bought on this account, consumed or not. Empty unless a test adds to it or a purchase goes through. */
    public static final List<Purchase> purchaseHistory = new ArrayList<>();
    /** Purchase tokens owned and not consumed yet. */
    public static final List<String> ownedTokens = new ArrayList<>();
    /** The purchase the next billing flow for its SKU completes with; null: no purchase goes through. */
    public static Purchase nextPurchase;
    /** The SKUs of the billing flows started, in order. */
    public static final List<String> launchedSkus = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * The context is ignored here, whereas the library binds through it to the billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Setup always succeeds with OK here, whereas the library can report that the billing
        // service is unavailable or has disconnected.
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** Subscriptions and their updates are supported once connected. */
    public int isFeatureSupported(String feature) {
        // The feature argument is ignored, so every feature counts as supported once connected,
        // whereas the library answers FEATURE_NOT_SUPPORTED for features the device lacks.
        return ready ? OK : SERVICE_DISCONNECTED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) found.add(details);
        }
        main.post(() -> listener.onSkuDetailsResponse(ready ? OK : SERVICE_DISCONNECTED, ready ? found : null));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchaseHistory) {
            if (skuType.equals(typeOf(purchase.getSku()))) found.add(purchase);
        }
        main.post(() -> listener.onPurchaseHistoryResponse(ready ? OK : SERVICE_DISCONNECTED, ready ? found : null));
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        main.post(() -> {
            int code = !ready ? SERVICE_DISCONNECTED : ownedTokens.remove(purchaseToken) ? OK : ITEM_NOT_OWNED;
            listener.onConsumeResponse(code, purchaseToken);
        });
    }

    /** Completes with nextPurchase when it is armed for this SKU; otherwise billing is unavailable and nothing is bought. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is never used and no purchase screen appears, whereas the library starts
        // its purchase activity from it.
        if (!ready) return post(SERVICE_DISCONNECTED, null);
        launchedSkus.add(params.getSku());
        Purchase purchase = nextPurchase;
        if (purchase == null || !purchase.getSku().equals(params.getSku()) || typeOf(params.getSku()) == null) {
            return post(BILLING_UNAVAILABLE, null);
        }
        nextPurchase = null;
        purchaseHistory.add(purchase);
        ownedTokens.add(purchase.getPurchaseToken());
        return post(OK, Collections.singletonList(purchase));
    }

    private int post(final int code, final List<Purchase> purchases) {
        main.post(() -> purchasesListener.onPurchasesUpdated(code, purchases));
        return code;
    }

    private static String typeOf(String sku) {
        for (SkuDetails details : products) {
            if (details.getSku().equals(sku)) return details.getType();
        }
        return null;
    }
}
