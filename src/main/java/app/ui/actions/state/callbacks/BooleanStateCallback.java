/*
 * Decides whether a Boolean state changed. A null new value never counts as a change.
 */
package app.ui.actions.state.callbacks;

import com.dordavel.channel.plugin.android.store.callback.StateCallback;

public final class BooleanStateCallback implements StateCallback {

    public static final BooleanStateCallback INSTANCE = new BooleanStateCallback();

    @Override
    public final boolean updated(Object o, Object n) {
        final Boolean prev = (Boolean) o;
        Boolean data = (Boolean) n;
        // For example, null to true reports true, and true to null reports false.
        return data != null && (prev == null || prev != data);
    }
}
