/*
 * Turns milliseconds into whole seconds by dividing by 1000 and truncating, so 1999 gives 1 and
 * 60000 gives 60.
 */
package app.video.player.action;

import com.dordavel.com.annimon.stream.function.Function;

import java.util.concurrent.TimeUnit;

public final class ToSecondsFunctionAlt implements Function<Long, Long> {

    public static final ToSecondsFunctionAlt instance = new ToSecondsFunctionAlt();

    @Override public Long apply(Long aLong) {
        // Unboxing a null input throws NullPointerException.
        return aLong / TimeUnit.SECONDS.toMillis(1L);
    }

}
