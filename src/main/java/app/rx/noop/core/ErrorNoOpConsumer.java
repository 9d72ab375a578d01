/*
 * RxJava error consumer whose accept has an empty body, so every Throwable is dropped; INSTANCE is
 * its only shared copy.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

public final class ErrorNoOpConsumer implements Consumer<Throwable> {
    public static final ErrorNoOpConsumer INSTANCE = new ErrorNoOpConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
