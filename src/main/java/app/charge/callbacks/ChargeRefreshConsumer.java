/*
 * Stateless RxJava Consumer, shared through one INSTANCE, that receives refresh-stamp events and
 * reads ChargeFragment.Companion on each one.
 */
package app.charge.callbacks;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment;
import kr.pelnolia.playkeyboard.util.RxEvents;

public final class ChargeRefreshConsumer implements Consumer {
   public static final ChargeRefreshConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // Every emitted value must be an RxEvents.EventRefreshStamp or null, or this cast throws
      // ClassCastException.
      RxEvents.EventRefreshStamp stamp = (RxEvents.EventRefreshStamp) value;
      ChargeFragment.Companion companion = ChargeFragment.Companion;
   }

   static {
      INSTANCE = new ChargeRefreshConsumer();
   }
}
