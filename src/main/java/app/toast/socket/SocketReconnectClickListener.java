/*
 * A click on any view asks the shared SocketManager to connect; the listener holds no state, so
 * one INSTANCE can serve every view.
 */
package app.toast.socket;

import android.view.View;

import io.channel.plugin.android.socket.SocketManager;

/**
 * Socket reconnect button click listener
 */
public final class SocketReconnectClickListener implements View.OnClickListener {

    public static final SocketReconnectClickListener INSTANCE = new SocketReconnectClickListener();

    @Override
    public void onClick(View v) {
        SocketManager.get().connect();
    }
}
