/*
 * Accepts kotlin Unit values from an RxJava stream and does nothing with them; one stateless
 * INSTANCE is shared.
 */
package app.rx.noop.store;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class StoreUnitConsumer implements Consumer<Unit> {
    public static final StoreUnitConsumer INSTANCE = new StoreUnitConsumer();

    @Override
    public void accept(Unit unit) {
    }
}
