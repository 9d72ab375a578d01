/*
 * Supplies an Action0 that does nothing when called, shared as the single INSTANCE.
 */
package app.action;

import com.dordavel.rx.functions.Action0;

public final class NoOpAction implements Action0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void call() {
        // Do nothing!
    }
}
