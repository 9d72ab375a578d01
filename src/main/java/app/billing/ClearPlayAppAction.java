/*
 * Stateless RxJava Action, shared through INSTANCE, that sets the PlayApplication singleton's
 * application string to empty each time it runs.
 */
package app.billing;

import io.reactivex.functions.Action;

import kr.pelnolia.playkeyboard.application.PlayApplication;

public final class ClearPlayAppAction implements Action {
   public static final ClearPlayAppAction INSTANCE;

   @Override
   public final void run() {
      PlayApplication.getInstance().setApplicationString("");
   }

   static {
      INSTANCE = new ClearPlayAppAction();
   }
}
