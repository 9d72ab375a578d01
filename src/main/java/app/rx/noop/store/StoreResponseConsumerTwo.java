/*
 * Takes each Retrofit Response from an RxJava stream and drops it, whatever its status or body;
 * the single INSTANCE is reused.
 */
package app.rx.noop.store;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class StoreResponseConsumerTwo implements Consumer<Response<?>> {
    public static final StoreResponseConsumerTwo INSTANCE = new StoreResponseConsumerTwo();

    @Override
    public void accept(Response<?> response) {
    }
}
