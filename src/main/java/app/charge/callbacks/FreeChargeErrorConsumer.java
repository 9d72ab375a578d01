/*
 * Stateless RxJava Consumer for error notifications, shared through one INSTANCE, that casts each
 * emitted value to Throwable and reads FreeChargeTabFragment.Companion.
 */
package app.charge.callbacks;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment;

public final class FreeChargeErrorConsumer implements Consumer {
   public static final FreeChargeErrorConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // A non-Throwable value makes this cast throw ClassCastException, while null passes.
      Throwable it = (Throwable) value;
      FreeChargeTabFragment.Companion companion = FreeChargeTabFragment.Companion;
   }

   static {
      INSTANCE = new FreeChargeErrorConsumer();
   }
}
