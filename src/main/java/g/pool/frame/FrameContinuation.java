/*
 * Choreographer frame callback that passes a frame's timestamp to a coroutine suspended on the
 * CancellableContinuation fixed at construction. Android calls doFrame once for each
 * postFrameCallback registration, with the frame start time in nanoseconds, so the callback has to
 * be posted again for each frame the coroutine awaits.
 */
package g.pool.frame;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class FrameContinuation implements Choreographer.FrameCallback {
   public final CancellableContinuation continuation;

   // Resumes the waiting continuation with the frame time on the dispatcher from MainDispatcherLoader.
   @Override
   public final void doFrame(long nanos) {
      CancellableContinuation continuation = this.continuation;
      int handlerConstant = HandlerDispatcherKt.a;
      CoroutineDispatcher dispatcher = Dispatchers.a;
      // The frame time uses the System.nanoTime time base, so code that resumes can compare it
      // with its own System.nanoTime readings.
      continuation.t(MainDispatcherLoader.c, nanos);
   }

   public FrameContinuation(CancellableContinuation continuation) {
      this.continuation = continuation;
   }
}
