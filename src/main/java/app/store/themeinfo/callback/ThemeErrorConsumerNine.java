/*
 * RxJava Throwable consumer that takes no action on the error it receives; it holds no state, so
 * callers share INSTANCE.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerNine implements Consumer<Throwable> {
    public static final ThemeErrorConsumerNine INSTANCE = new ThemeErrorConsumerNine();

    @Override
    public void accept(Throwable throwable) {
    }
}
