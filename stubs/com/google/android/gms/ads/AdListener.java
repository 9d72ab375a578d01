// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): ads never fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
