/*
 * Adapts a message holder and an action listener into a Kotlin no-argument function, so that
 * invoking it hands the listener to the holder's message action handling.
 */
package app.chat.message;

import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.viewholder.HostMessageHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HostMessageActionInvoker implements Function0<Unit> {

    public final HostMessageHolder holder;
    public final OnMessageActionListener listener;

    public HostMessageActionInvoker(
            final HostMessageHolder holder,
            final OnMessageActionListener listener
    ) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        this.holder.handleMessageAction(listener);

        // Returning Unit.INSTANCE satisfies the Function0<Unit> contract, since the holder call
        // itself yields nothing.
        return Unit.INSTANCE;
    }

}
