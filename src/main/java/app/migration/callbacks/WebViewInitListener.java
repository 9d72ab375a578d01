/*
 * Google Mobile Ads initialization listener, shared through one INSTANCE, whose completion
 * callback has an empty body, so it can be passed wherever a listener is required.
 */
package app.migration.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class WebViewInitListener implements OnInitializationCompleteListener {
   public static final WebViewInitListener INSTANCE;

   /**
    * The status argument is not read, so every initialization outcome is handled the same way.
    */
   @Override
   public final void onInitializationComplete(InitializationStatus it) {
   }

   static {
      INSTANCE = new WebViewInitListener();
   }
}
