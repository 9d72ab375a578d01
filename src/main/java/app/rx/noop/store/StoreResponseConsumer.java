/*
 * Consumer of Retrofit responses that ignores each Response, reading neither its status nor its
 * body; it holds no state and is shared as INSTANCE.
 */
package app.rx.noop.store;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class StoreResponseConsumer implements Consumer<Response<?>> {
    public static final StoreResponseConsumer INSTANCE = new StoreResponseConsumer();

    @Override
    public void accept(Response<?> response) {
    }
}
