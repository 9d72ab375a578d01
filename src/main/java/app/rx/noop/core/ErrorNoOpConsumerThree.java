/*
 * Stateless RxJava Throwable consumer that takes no action on the error it is given; callers share
 * INSTANCE.
 */
package app.rx.noop.core;

import io.reactivex.functions.Consumer;

public final class ErrorNoOpConsumerThree implements Consumer<Throwable> {
    public static final ErrorNoOpConsumerThree INSTANCE = new ErrorNoOpConsumerThree();

    @Override
    public void accept(Throwable throwable) {
    }
}
