/*
 * Stateless RxJava Action, shared through the single INSTANCE built at class load, that asks
 * PlayKeyboardService to reload its preferences each time it runs.
 */
package app.aitheme;

import io.reactivex.functions.Action;

import kr.pelnolia.keyboardsdk.PlayKeyboardService;

public final class ReloadPreferencesAction implements Action {
   public static final ReloadPreferencesAction INSTANCE;

   @Override
   public final void run() {
      PlayKeyboardService.Companion.reloadPreferences();
   }

   static {
      INSTANCE = new ReloadPreferencesAction();
   }
}
