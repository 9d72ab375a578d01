/*
 * Stateless RxJava Consumer for error notifications, shared through one INSTANCE, that casts each
 * value to Throwable and reads MyThemeFragment.Companion.
 */
package app.mytheme.fragment.callbacks;

import io.reactivex.functions.Consumer;

import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment;

public final class MyThemeErrorConsumer implements Consumer {
   public static final MyThemeErrorConsumer INSTANCE;

   @Override
   public final void accept(Object value) {
      // A non-Throwable value makes this cast throw ClassCastException, while null passes.
      Throwable error = (Throwable) value;
      MyThemeFragment.Companion companion = MyThemeFragment.Companion;
   }

   static {
      INSTANCE = new MyThemeErrorConsumer();
   }
}
