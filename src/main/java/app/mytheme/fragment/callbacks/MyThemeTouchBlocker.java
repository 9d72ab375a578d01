/*
 * Stateless View.OnTouchListener, shared through one INSTANCE, that stops touches from reaching
 * any view it is attached to.
 */
package app.mytheme.fragment.callbacks;

import android.view.MotionEvent;
import android.view.View;

import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment;

public final class MyThemeTouchBlocker implements View.OnTouchListener {
   public static final MyThemeTouchBlocker INSTANCE;

   // Consumes every touch event.
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      MyThemeFragment.Companion companion = MyThemeFragment.Companion;
      // Returning true marks the event as handled, so Android skips the view's own onTouchEvent,
      // and with it the click and long-click handling.
      return true;
   }

   static {
      INSTANCE = new MyThemeTouchBlocker();
   }
}
