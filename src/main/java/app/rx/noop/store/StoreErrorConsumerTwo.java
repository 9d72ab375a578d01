/*
 * Discards any Throwable delivered to it and takes no other action; one stateless INSTANCE serves
 * all callers.
 */
package app.rx.noop.store;

import io.reactivex.functions.Consumer;

public final class StoreErrorConsumerTwo implements Consumer<Throwable> {
    public static final StoreErrorConsumerTwo INSTANCE = new StoreErrorConsumerTwo();

    @Override
    public void accept(Throwable throwable) {
    }
}
