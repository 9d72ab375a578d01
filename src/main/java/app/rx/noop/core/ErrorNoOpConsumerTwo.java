/*
 * Drops each Throwable it receives without logging or rethrowing; it holds no state, so INSTANCE
 * is shared everywhere.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

public final class ErrorNoOpConsumerTwo implements Consumer<Throwable> {
    public static final ErrorNoOpConsumerTwo INSTANCE = new ErrorNoOpConsumerTwo();

    @Override
    public void accept(Throwable throwable) {
    }
}
