/*
 * Runnable, shared through one INSTANCE, whose run reads kotlinx.coroutines CommonPool.INSTANCE,
 * so the first run triggers that object's class initialization if it has not happened yet.
 */
package coroutines.threads;

import kotlinx.coroutines.CommonPool;

public final class CommonPoolRunner implements Runnable {
   public static final CommonPoolRunner INSTANCE;

   @Override
   public final void run() {
      CommonPool pool = CommonPool.INSTANCE;
   }

   static {
      CommonPoolRunner instance = new CommonPoolRunner();
      INSTANCE = instance;
   }
}
