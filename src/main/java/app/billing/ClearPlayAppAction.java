package app.billing;

import io.reactivex.functions.Action;

import kr.pelnolia.playkeyboard.application.PlayApplication;

public final class ClearPlayAppAction implements Action {
   public static final ClearPlayAppAction INSTANCE;

   @Override
   public final void run() {
      // Each run clears the application instance's gift info.
      PlayApplication.getInstance().setGiftInfo("");
   }

   static {
      ClearPlayAppAction instance = new ClearPlayAppAction();
      INSTANCE = instance;
   }
}
