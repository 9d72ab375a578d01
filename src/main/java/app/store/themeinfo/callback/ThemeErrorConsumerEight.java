/*
 * Stateless consumer of Throwable that ignores the error it receives; with no fields, the single
 * INSTANCE is reused.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerEight implements Consumer<Throwable> {
    public static final ThemeErrorConsumerEight INSTANCE = new ThemeErrorConsumerEight();

    @Override
    public void accept(Throwable throwable) {
    }
}
