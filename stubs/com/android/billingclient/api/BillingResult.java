// Stand-in for Play Billing (billing 4.0 API): no Play Store here; products come from products.properties, every purchase ends unpaid.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
