/*
 * Stateless RxJava consumer of Throwable whose accept does nothing, so any error passed to it is
 * dropped.
 */
package app.eventinfo.rx;

import io.reactivex.functions.Consumer;

public final class EventErrorConsumerThree implements Consumer<Throwable> {
    public static final EventErrorConsumerThree INSTANCE = new EventErrorConsumerThree();

    @Override
    public void accept(Throwable throwable) {
    }
}
