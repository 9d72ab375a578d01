/*
 * Reports an enum state as updated whenever the old and new constants differ, including a change
 * to or from null.
 */
package app.ui.actions.state.callbacks;

import com.dordavel.channel.plugin.android.store.callback.StateCallback;

public final class EnumStateCallback implements StateCallback {

    public static final EnumStateCallback INSTANCE = new EnumStateCallback();

    @Override
    public final boolean updated(Object o, Object n) {
        Enum a = (Enum) o;
        Enum data = (Enum) n;
        // Enum constants are singletons, so comparing identity is the same as comparing values.
        return a != data;
    }
}
