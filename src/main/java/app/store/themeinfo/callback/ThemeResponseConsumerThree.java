/*
 * Takes a Retrofit Response emitted by an RxJava stream and ignores its status, headers and body;
 * the single stateless INSTANCE is reused.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ThemeResponseConsumerThree implements Consumer<Response<?>> {
    public static final ThemeResponseConsumerThree INSTANCE = new ThemeResponseConsumerThree();

    @Override
    public void accept(Response<?> response) {
    }
}
