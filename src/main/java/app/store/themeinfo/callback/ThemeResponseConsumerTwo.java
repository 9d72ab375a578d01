/*
 * RxJava consumer with an empty accept, so every Retrofit Response it gets is dropped, whatever
 * its status or body; shared as INSTANCE.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class ThemeResponseConsumerTwo implements Consumer<Response<?>> {
    public static final ThemeResponseConsumerTwo INSTANCE = new ThemeResponseConsumerTwo();

    @Override
    public void accept(Response<?> response) {
    }
}
