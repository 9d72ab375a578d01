/*
 * RxJava error consumer with an empty accept, so each Throwable it gets is dropped; it holds no
 * state, so INSTANCE is shared.
 */
package app.rx.noop.store;

import io.reactivex.functions.Consumer;

public final class StoreErrorConsumer implements Consumer<Throwable> {
    public static final StoreErrorConsumer INSTANCE = new StoreErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
