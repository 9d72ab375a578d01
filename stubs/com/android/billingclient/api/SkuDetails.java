// Stand-in for Play Billing (billing 4.0 API): no Play Store here; products come from products.properties, every purchase ends unpaid.
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

public final class SkuDetails {
    private final String sku;
    private final BigDecimal price;
    private final String currencyCode;

    SkuDetails(String sku, BigDecimal price, String currencyCode) {
        this.sku = sku;
        this.price = price;
        this.currencyCode = currencyCode;
    }

    public String getSku() {
        return sku;
    }

    /** The price as the store formats it, in its currency. */
    public String getPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(price);
    }

    public long getPriceAmountMicros() {
        return price.movePointRight(6).longValueExact();
    }

    public String getPriceCurrencyCode() {
        return currencyCode;
    }
}
