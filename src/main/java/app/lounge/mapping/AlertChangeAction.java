/*
 * Reports the user's alert count only when it changes, using a shared counter as the last-sent
 * value so that repeated user updates with the same count stay silent.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.rx.functions.Action1;

import java.util.concurrent.atomic.AtomicInteger;

public final class AlertChangeAction implements Action1<User> {
    public final AtomicInteger counter;
    public final Action1<Integer> callback;

    public AlertChangeAction(AtomicInteger counter, Action1<Integer> callback) {
        this.counter = counter;
        this.callback = callback;
    }

    /**
     * A null user is ignored. The counter is updated before the callback runs, so the callback
     * sees the new value there too. Example: counter 0 and alert 3 sends 3; a second alert of 3
     * sends nothing.
     */
    @Override public void call(User user) {
        if (user != null && counter.get() != user.getAlert()) {
            counter.set(user.getAlert());
            callback.call(user.getAlert());
        }
    }
}
