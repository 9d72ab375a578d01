/*
 * Discards each Throwable handed to it by an RxJava stream; it holds no state and is shared
 * through INSTANCE.
 */
package app.eventinfo.rx;

import io.reactivex.functions.Consumer;

public final class EventErrorConsumerTwo implements Consumer<Throwable> {
    public static final EventErrorConsumerTwo INSTANCE = new EventErrorConsumerTwo();

    @Override
    public void accept(Throwable throwable) {
    }
}
