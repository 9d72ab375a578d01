/*
 * Initialization-complete callback for the Google Mobile Ads SDK that takes no action on the
 * InitializationStatus it receives; it holds no state, so one INSTANCE is shared by all callers.
 */
package app.store.themeinfo.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ThemeInitCompleteListener implements OnInitializationCompleteListener {
    public static final ThemeInitCompleteListener INSTANCE = new ThemeInitCompleteListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
