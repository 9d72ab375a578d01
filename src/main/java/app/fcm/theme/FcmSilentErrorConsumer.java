/*
 * Stateless RxJava Consumer for FCM error notifications, shared through one INSTANCE, that casts
 * each value to Throwable and reads PlayFCMService.DEFAULT_CODE without logging.
 */
package app.fcm.theme;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService;

public final class FcmSilentErrorConsumer implements Consumer {
   public static final FcmSilentErrorConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      Throwable error = (Throwable) value;
      int defaultCode = PlayFCMService.DEFAULT_CODE;
   }

   static {
      INSTANCE = new FcmSilentErrorConsumer();
   }
}
