/*
 * RxJava error consumer whose accept does nothing, so every Throwable passed to it is dropped;
 * shared as INSTANCE.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumer implements Consumer<Throwable> {
    public static final ThemeErrorConsumer INSTANCE = new ThemeErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
