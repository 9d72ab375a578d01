/*
 * RxJava error consumer that discards every Throwable it receives; it holds no state, so one
 * INSTANCE is shared.
 */
package app.eventinfo.rx;

import io.reactivex.functions.Consumer;

public final class EventErrorConsumer implements Consumer<Throwable> {
    public static final EventErrorConsumer INSTANCE = new EventErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
