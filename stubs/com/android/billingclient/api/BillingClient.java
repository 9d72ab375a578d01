// Stand-in for Play Billing (billing 4.0 API): no Play Store here; products come from products.properties, every purchase ends unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Connects at once; answers product queries with the SKUs and prices of products.properties (beside this file) and
 * every purchase flow with USER_CANCELED and no purchase, as a user who does not pay. Results come on the main thread.
 */
public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Properties products = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.properties")) {
            products.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String currency = products.getProperty("currency");
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            String price = products.getProperty(sku);
            if (price != null) found.add(new SkuDetails(sku, new BigDecimal(price), currency));
        }
        post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Nothing was ever bought, so nothing waits to be consumed. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        post(() -> consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.ERROR), params.purchaseToken));
    }

    public void endConnection() {
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
