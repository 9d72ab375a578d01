package app.ui.actions.state;

import androidx.core.util.Pair;

import com.dordavel.channel.plugin.android.store.callback.MapStateCallback;

public final class TypingTextKeyCallback implements MapStateCallback {

    public static final TypingTextKeyCallback INSTANCE = new TypingTextKeyCallback();

    /**
     * The map key is the pair's first element. A non-String value throws on the cast.
     */
    @Override
    public final Object getKey(Object arg) {
        Pair data = (Pair) arg;
        return (String) data.first;
    }
}
