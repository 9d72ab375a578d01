/*
 * Stateless RxJava Consumer, shared through one INSTANCE, that receives retrofit2 Response values
 * and reads MainActivity.Companion on each one.
 */
package app.main.callbacks;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.MainActivity;

import retrofit2.Response;

public final class MainResponseConsumer implements Consumer {
   public static final MainResponseConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // Raw Response type: the body type is not checked, and non-Response values throw
      // ClassCastException.
      Response res = (Response) value;
      MainActivity.Companion companion = MainActivity.Companion;
   }

   static {
      INSTANCE = new MainResponseConsumer();
   }
}
