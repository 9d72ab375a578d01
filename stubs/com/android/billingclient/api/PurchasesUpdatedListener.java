// Stand-in for Play Billing (billing 4.0 API): no Play Store here; products come from products.properties, every purchase ends unpaid.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
