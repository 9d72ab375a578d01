// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): every load fills with a blank placeholder.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    /** Releases the ad; the placeholder holds nothing to release. */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** Not an SDK class: the ad every load fills with, plain placeholder texts and a grey square icon. */
    public static final class Placeholder extends NativeAd {
        @Override
        public String getBody() {
            return "Ad";
        }

        @Override
        public String getAdvertiser() {
            return "Advertiser";
        }

        @Override
        public Image getIcon() {
            return new Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.LTGRAY);
                }
            };
        }
    }
}
