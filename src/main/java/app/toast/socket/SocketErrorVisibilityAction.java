package app.toast.socket;

import android.view.View;

import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.rx.functions.Action1;

/**
 * Shows the view only while the socket is in the error state
 */
public final class SocketErrorVisibilityAction implements Action1<SocketStatus> {

    public final View view;

    public SocketErrorVisibilityAction(View view) {
        this.view = view;
    }

    @Override
    public void call(SocketStatus status) {
        Views.setVisibility(view, status == SocketStatus.ERROR);
    }

}
