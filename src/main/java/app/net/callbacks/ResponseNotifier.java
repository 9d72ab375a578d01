/*
 * Runnable that delivers a finished Retrofit response to a Callback on whichever thread runs it.
 * run first asks the delegate of call.this$0 whether it was canceled, because cancellation can
 * happen after the response arrived but before this runs.
 */
package app.net.callbacks;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

public final class ResponseNotifier implements Runnable {

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Response response;


    @Override
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call = this.call;
        Callback callback = this.callback;
        Response response = this.response;
        // A call canceled meanwhile is reported as a failure instead of delivering the response
        if (call.this$0.delegate.isCanceled()) {
            callback.onFailure(call.this$0, new IOException("Canceled"));
        } else {
            // The response goes to onResponse unchanged, whatever its HTTP status, since no status
            // check is made here.
            callback.onResponse(call.this$0, response);
        }
    }

    public ResponseNotifier(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }
}
