/*
 * Stateless RxJava Consumer for a successful FCM send, shared through one INSTANCE; each retrofit2
 * Response it receives produces a fixed "FCM Send Success" log line tagged "FCM".
 */
package app.fcm.theme;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.common.func.debug.DebugsKotlinKt;
import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService;

import retrofit2.Response;

public final class FcmSendSuccessConsumer implements Consumer {
   public static final FcmSendSuccessConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // The cast requires a retrofit2 Response or null, and any other value throws
      // ClassCastException.
      Response response = (Response) value;
      int defaultCode = PlayFCMService.DEFAULT_CODE;
      DebugsKotlinKt.logger.log("FCM", "FCM Send Success");
   }

   static {
      INSTANCE = new FcmSendSuccessConsumer();
   }
}
