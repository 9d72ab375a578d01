/*
 * Combines two boolean signals into one value that is true only when both are true.
 */
package app.lounge.mapping;

import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action2;

public final class BooleanAndAction implements Action2<Boolean, Boolean> {
    public final Action1<Boolean> callback;

    public BooleanAndAction(Action1<Boolean> callback) {
        this.callback = callback;
    }

    /**
     * Both arguments are unboxed, so neither may be null.
     */
    @Override public void call(Boolean one, Boolean two) {
        callback.call(one && two);
    }
}
