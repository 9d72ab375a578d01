// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): ads never fill.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** No native ad is ever loaded, so no instance exists. */
public abstract class NativeAd {
    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
