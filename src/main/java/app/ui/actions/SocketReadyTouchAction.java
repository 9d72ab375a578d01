/*
 * Shared stateless Action1 that touches the user whenever a READY socket status arrives.
 */
package app.ui.actions;

import com.dordavel.channel.plugin.android.action.UserAction;
import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.rx.functions.Action1;

public final class SocketReadyTouchAction implements Action1 {

    public static final SocketReadyTouchAction INSTANCE = new SocketReadyTouchAction();

    @Override
    public final void call(Object arg) {
        SocketStatus status = (SocketStatus) arg;
        // Every other status, and a null argument, fails this check and does nothing.
        if (status == SocketStatus.READY) {
            UserAction.touch();
        }
    }
}
