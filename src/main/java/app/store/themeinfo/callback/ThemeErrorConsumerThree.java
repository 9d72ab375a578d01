/*
 * Empty RxJava error handler: each Throwable passed to accept is ignored, and the stateless
 * INSTANCE is reused by callers.
 */
package app.store.themeinfo.callback;

import io.reactivex.functions.Consumer;

public final class ThemeErrorConsumerThree implements Consumer<Throwable> {
    public static final ThemeErrorConsumerThree INSTANCE = new ThemeErrorConsumerThree();

    @Override
    public void accept(Throwable throwable) {
    }
}
