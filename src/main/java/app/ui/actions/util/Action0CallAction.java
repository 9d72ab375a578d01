/*
 * Adapts an Action0 into an Action1 by discarding the emitted value and running the wrapped action
 * on each call.
 */
package app.ui.actions.util;

import com.dordavel.rx.functions.Action0;
import com.dordavel.rx.functions.Action1;

public final class Action0CallAction implements Action1 {

    public final Action0 action;

    public Action0CallAction(final Action0 action) {
        this.action = action;
    }

    @Override
    public final void call(Object arg) {
        action.call();
    }
}
