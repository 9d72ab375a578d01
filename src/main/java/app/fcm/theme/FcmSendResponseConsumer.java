/*
 * Stateless RxJava Consumer, shared through one INSTANCE, that receives retrofit2 Response values
 * from an FCM send and reads PlayFCMService.DEFAULT_CODE.
 */
package app.fcm.theme;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService;

import retrofit2.Response;

public final class FcmSendResponseConsumer implements Consumer {
   public static final FcmSendResponseConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // Response is used as a raw type, so the body type is not checked here.
      Response response = (Response) value;
      int defaultCode = PlayFCMService.DEFAULT_CODE;
   }

   static {
      INSTANCE = new FcmSendResponseConsumer();
   }
}
