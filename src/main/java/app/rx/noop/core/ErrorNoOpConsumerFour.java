/*
 * Accepts any Throwable from an RxJava stream and ignores it; with no fields, the single INSTANCE
 * can be reused.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

public final class ErrorNoOpConsumerFour implements Consumer<Throwable> {
    public static final ErrorNoOpConsumerFour INSTANCE = new ErrorNoOpConsumerFour();

    @Override
    public void accept(Throwable t) {
    }
}
