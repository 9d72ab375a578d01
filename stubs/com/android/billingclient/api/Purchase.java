// Stand-in for Play Billing (billing 4.0 API): no Play Store here; products come from products.properties, every purchase ends unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** No purchase is ever made here, so no instance exists. */
public abstract class Purchase {
    public abstract String getPurchaseToken();

    public abstract ArrayList<String> getSkus();

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
