/*
 * RxJava Consumer that runs the Kotlin no-argument callback given at construction on each Unit
 * emission.
 */
package app.realm.task;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackConsumer implements Consumer {
   public final Function0 callback;

   @Override
   public final void accept(Object value) {
      // The callback is copied to a local before the null check, and a null callback makes every
      // emission a no-op.
      Function0 callback = this.callback;
      Unit it = (Unit) value;
      if (callback != null) {
         callback.invoke();
      }

   }

   public UnitCallbackConsumer(Function0 callback) {
      this.callback = callback;
   }
}
