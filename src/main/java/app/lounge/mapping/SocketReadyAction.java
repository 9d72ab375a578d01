/*
 * Triggers an action each time the socket status is READY.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.rx.functions.Action0;
import com.dordavel.rx.functions.Action2;

public final class SocketReadyAction implements Action2<SocketStatus, Language> {
    public final Action0 callback;

    public SocketReadyAction(Action0 callback) {
        this.callback = callback;
    }

    /**
     * The language is not read. Every READY event runs the callback again, even if the status was
     * already READY, and any other status is ignored.
     */
    @Override public void call(SocketStatus socketStatus, Language language) {
        if (socketStatus == SocketStatus.READY) {
            callback.call();
        }
    }
}
