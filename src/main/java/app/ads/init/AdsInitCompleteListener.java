/*
 * Callback for the Google Mobile Ads initialization that ignores the reported
 * InitializationStatus; the shared INSTANCE serves wherever a completion listener is required.
 */
package app.ads.init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitCompleteListener implements OnInitializationCompleteListener {
    public static final AdsInitCompleteListener INSTANCE = new AdsInitCompleteListener();

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
    }
}
