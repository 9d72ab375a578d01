/*
 * Consumer of Retrofit responses that discards each Response unread, whether its code marks
 * success or failure; it holds no state and is shared as INSTANCE.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ThemeResponseConsumer implements Consumer<Response<?>> {
    public static final ThemeResponseConsumer INSTANCE = new ThemeResponseConsumer();

    @Override
    public void accept(Response<?> response) {
    }
}
