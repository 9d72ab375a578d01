/*
 * Rx action run with a Long tick that connects the socket and starts the lifecycle's timestamp
 * timer, but only while Display reports the screen unlocked.
 */
package app.boot;

import com.dordavel.channel.plugin.android.global.LifecycleController;
import com.dordavel.channel.plugin.android.util.L;
import com.dordavel.channel.plugin.android.util.draw.Display;
import com.dordavel.rx.functions.Action1;

import io.channel.plugin.android.socket.SocketManager;

import java.util.Objects;

public final class ConnectOnActivate implements Action1<Long> {

    public final LifecycleController lifecycle;

    public ConnectOnActivate(LifecycleController lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void call(Long timestamp) {
        LifecycleController lifecycle = this.lifecycle;
        // Fails fast with NullPointerException when no controller was given, before anything is
        // logged or connected.
        Objects.requireNonNull(lifecycle);
        L.d("Try to do action on activated: Locked: " + Display.isLocked());
        // Only connect while the screen is not locked
        if (!Display.isLocked()) {
            SocketManager.get().connect();
            // The timer is attached only after connect has been requested, and the tick value
            // itself is never read.
            lifecycle.attachTimestampTimer();
        }
    }
}
