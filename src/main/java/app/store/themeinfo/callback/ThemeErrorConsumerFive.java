/*
 * Drops each Throwable from an RxJava stream without acting on it; it holds no state, so INSTANCE
 * is shared.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerFive implements Consumer<Throwable> {
    public static final ThemeErrorConsumerFive INSTANCE = new ThemeErrorConsumerFive();

    @Override
    public void accept(Throwable throwable) {
    }
}
