/*
 * Consumer of Retrofit Response values whose accept body is empty, so successful and failed
 * responses alike are dropped; reused through INSTANCE.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ResponseNoOpConsumerThree implements Consumer<Response<?>> {
    public static final ResponseNoOpConsumerThree INSTANCE = new ResponseNoOpConsumerThree();

    @Override
    public void accept(Response<?> response) {
    }
}
