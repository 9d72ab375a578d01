/*
 * Stateless RxJava Consumer for error notifications, shared through one INSTANCE, that casts each
 * emitted value to Throwable and reads CashChargeTabFragment.Companion.
 */
package app.charge.callbacks;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.charge.main.fragment.CashChargeTabFragment;

public final class CashChargeErrorConsumer implements Consumer {
   public static final CashChargeErrorConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // A non-Throwable value makes this cast throw ClassCastException, while null passes.
      Throwable it = (Throwable) value;
      CashChargeTabFragment.Companion companion = CashChargeTabFragment.Companion;
   }

   static {
      INSTANCE = new CashChargeErrorConsumer();
   }
}
