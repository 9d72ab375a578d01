/*
 * RxJava consumer that receives a Retrofit Response and discards it unread, for success and error
 * codes alike; it holds no state and is shared via INSTANCE.
 */
package app.rx.noop.misc;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ResponseNoOpConsumer implements Consumer<Response<?>> {
    public static final ResponseNoOpConsumer INSTANCE = new ResponseNoOpConsumer();

    @Override
    public void accept(Response<?> response) {
    }
}
