// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): every load fills with a blank placeholder.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Not an SDK class: delivers each load's or show's result later on the main thread, as the SDK does. */
public final class Fill {
    private Fill() {
    }

    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
