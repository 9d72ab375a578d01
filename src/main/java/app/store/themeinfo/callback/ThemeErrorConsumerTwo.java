/*
 * Consumer of Throwable that takes no action when called; with no state to keep, one INSTANCE
 * serves every caller.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerTwo implements Consumer<Throwable> {
    public static final ThemeErrorConsumerTwo INSTANCE = new ThemeErrorConsumerTwo();

    @Override
    public void accept(Throwable throwable) {
    }
}
