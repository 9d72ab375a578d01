/*
 * Takes a Retrofit Response from an RxJava stream and does nothing with its status, headers or
 * body; shared as a stateless INSTANCE.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ResponseNoOpConsumerFour implements Consumer<Response<?>> {
    public static final ResponseNoOpConsumerFour INSTANCE = new ResponseNoOpConsumerFour();

    @Override
    public void accept(Response<?> response) {
    }
}
