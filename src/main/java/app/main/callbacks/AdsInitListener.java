/*
 * Google Mobile Ads initialization listener, shared through one INSTANCE; the SDK calls
 * onInitializationComplete when its setup finishes, and the callback reads MainActivity.Companion.
 */
package app.main.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kr.pelnolia.playkeyboard.MainActivity;

public final class AdsInitListener implements OnInitializationCompleteListener {
   public static final AdsInitListener INSTANCE;

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
      // The InitializationStatus argument is not read, so every adapter state leads to the same
      // path.
      MainActivity.Companion companion = MainActivity.Companion;
   }

   static {
      INSTANCE = new AdsInitListener();
   }
}
