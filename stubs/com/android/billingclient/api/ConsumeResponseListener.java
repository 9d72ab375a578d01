// Stand-in for Play Billing (billing 4.0 API): no Play Store here; products come from products.properties, every purchase ends unpaid.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
