/*
 * Wraps any no-argument Kotlin function as a Function0<Unit>, invoking it and discarding its
 * result so that callers always get Unit.
 */
package app.chat.textmessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionWrapper implements Function0<Unit> {

    public final Function0<?> action;

    public UnitActionWrapper(final Function0<?> action) {
        this.action = action;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }

}
