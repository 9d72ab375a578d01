/*
 * Turns a count of milliseconds into whole seconds by integer division, which truncates toward
 * zero: 2500 gives 2 and -2500 gives -2.
 */
package app.video.player.action;

import com.dordavel.com.annimon.stream.function.Function;

import java.util.concurrent.TimeUnit;

public final class ToSecondsFunction implements Function<Long, Long> {

    public static final ToSecondsFunction instance = new ToSecondsFunction();

    @Override public Long apply(Long aLong) {
        // A null input throws NullPointerException when it is unboxed.
        return aLong / TimeUnit.SECONDS.toMillis(1L);
    }

}
