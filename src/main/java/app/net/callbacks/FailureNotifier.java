/*
 * Runnable that reports a failed call to a Retrofit Callback on whichever thread runs it. run
 * passes the stored throwable, with the call held in the wrapper's this$0 field, to onFailure, and
 * never checks for cancellation.
 */
package app.net.callbacks;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

public final class FailureNotifier implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Throwable throwable;

    @Override
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call = this.call;
        Callback callback = this.callback;
        Throwable throwable = this.throwable;
        callback.onFailure(call.this$0, throwable);
    }

    public FailureNotifier(DefaultCallAdapterFactory$ExecutorCallbackCall$1  call, Callback callback, Throwable throwable) {
        this.call = call;
        this.callback = callback;
        this.throwable = throwable;
    }
}
