/*
 * Receives a Throwable from an RxJava stream and drops it without further action; it holds no
 * state and is shared as INSTANCE.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerTen implements Consumer<Throwable> {
    public static final ThemeErrorConsumerTen INSTANCE = new ThemeErrorConsumerTen();

    @Override
    public void accept(Throwable throwable) {
    }
}
