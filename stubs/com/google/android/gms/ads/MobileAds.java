// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): every load fills with a blank placeholder.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void initialize(Context context) {
    }

    /** Initialization completes at once; the listener hears it on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Fill.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
