/*
 * Stateless RxJava Consumer, shared through one INSTANCE, for streams that emit kotlin.Unit; each
 * emission reads MainActivity.Companion.
 */
package app.main.callbacks;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import kr.pelnolia.playkeyboard.MainActivity;

public final class MainUnitConsumer implements Consumer {
   public static final MainUnitConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // Any value other than Unit or null makes this cast throw ClassCastException.
      Unit u = (Unit) value;
      MainActivity.Companion companion = MainActivity.Companion;
   }

   static {
      INSTANCE = new MainUnitConsumer();
   }
}
