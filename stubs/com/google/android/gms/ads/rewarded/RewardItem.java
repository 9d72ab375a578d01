// Stand-in for the Google Mobile Ads SDK (play-services-ads 20+ API): ads never fill.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
