// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): ads never fill.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
