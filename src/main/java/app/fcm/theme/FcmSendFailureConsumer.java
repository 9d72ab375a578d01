/*
 * Stateless RxJava Consumer for a failed FCM send, shared through one INSTANCE; each Throwable it
 * receives produces a fixed "FCM Send Failure" log line under the "FCM" tag.
 */
package app.fcm.theme;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.common.func.debug.DebugsKotlinKt;
import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService;

public final class FcmSendFailureConsumer implements Consumer {
   public static final FcmSendFailureConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // The cast requires a Throwable or null, and any other value throws ClassCastException.
      Throwable error = (Throwable) value;
      int defaultCode = PlayFCMService.DEFAULT_CODE;
      DebugsKotlinKt.logger.log("FCM", "FCM Send Failure");
   }

   static {
      INSTANCE = new FcmSendFailureConsumer();
   }
}
