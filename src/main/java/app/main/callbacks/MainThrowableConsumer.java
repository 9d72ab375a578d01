/*
 * Stateless RxJava Consumer for error notifications, shared through one INSTANCE, that casts each
 * value to Throwable and reads MainActivity.Companion.
 */
package app.main.callbacks;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.MainActivity;

public final class MainThrowableConsumer implements Consumer {
   public static final MainThrowableConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // A non-Throwable value makes this cast throw ClassCastException.
      Throwable it = (Throwable) value;
      MainActivity.Companion companion = MainActivity.Companion;
   }

   static {
      INSTANCE = new MainThrowableConsumer();
   }
}
