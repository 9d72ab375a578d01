/*
 * Rx action, shared as one INSTANCE, that ignores the tick it receives and stores the current time
 * from TimeUtils into TimerStore's now.
 */
package app.boot;

import com.dordavel.channel.plugin.android.store.TimerStore;
import com.dordavel.channel.plugin.android.util.TimeUtils;
import com.dordavel.rx.functions.Action1;

public final class TimestampUpdater implements Action1<Long> {

    public static final TimestampUpdater INSTANCE = new TimestampUpdater();

    @Override
    public final void call(Long timestamp) {
        TimerStore.get().now.set(Long.valueOf(TimeUtils.getCurrentTime()));
    }
}
