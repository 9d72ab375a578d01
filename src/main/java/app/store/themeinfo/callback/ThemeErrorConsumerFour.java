/*
 * Accepts any Throwable and leaves it unhandled, since accept has an empty body; one shared
 * INSTANCE suffices.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerFour implements Consumer<Throwable> {
    public static final ThemeErrorConsumerFour INSTANCE = new ThemeErrorConsumerFour();

    @Override
    public void accept(Throwable throwable) {
    }
}
