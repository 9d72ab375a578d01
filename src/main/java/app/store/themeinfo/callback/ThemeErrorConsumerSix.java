/*
 * Stateless error consumer whose accept discards the Throwable t it is given; callers reuse the
 * shared INSTANCE.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerSix implements Consumer<Throwable> {
    public static final ThemeErrorConsumerSix INSTANCE = new ThemeErrorConsumerSix();

    @Override
    public void accept(Throwable t) {
    }
}
