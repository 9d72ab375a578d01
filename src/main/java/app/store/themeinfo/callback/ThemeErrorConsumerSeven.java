/*
 * Ignores every Throwable handed to it, neither logging nor rethrowing; with no fields, the one
 * INSTANCE can be shared.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerSeven implements Consumer<Throwable> {
    public static final ThemeErrorConsumerSeven INSTANCE = new ThemeErrorConsumerSeven();

    @Override
    public void accept(Throwable throwable) {
    }
}
