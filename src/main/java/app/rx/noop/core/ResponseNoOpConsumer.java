/*
 * RxJava consumer of Retrofit responses that ignores every Response, whatever its status code or
 * body; it holds no state, so one INSTANCE is shared.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ResponseNoOpConsumer implements Consumer<Response<?>> {
    public static final ResponseNoOpConsumer INSTANCE = new ResponseNoOpConsumer();

    @Override
    public void accept(Response<?> response) {
    }
}
