/*
 * Ignores each Retrofit Response passed in, without reading its code or body; with no fields, one
 * shared INSTANCE is enough.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ResponseNoOpConsumerTwo implements Consumer<Response<?>> {
    public static final ResponseNoOpConsumerTwo INSTANCE = new ResponseNoOpConsumerTwo();

    @Override
    public void accept(Response<?> response) {
    }
}
