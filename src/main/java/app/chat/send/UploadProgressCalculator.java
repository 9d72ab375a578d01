/*
 * Rx two-argument function, shared as one instance, that builds upload progress from a previous
 * count and a current count.
 */
package app.chat.send;

import com.dordavel.channel.plugin.android.activity.chat.model.UploadCountProgress;
import com.dordavel.rx.functions.Func2;

public final class UploadProgressCalculator implements Func2<Integer, Integer, UploadCountProgress> {

    public static final UploadProgressCalculator instance = new UploadProgressCalculator();

    @Override
    public UploadCountProgress call(final Integer old, final Integer current) {
        // For example, old 2 and current 5 give UploadCountProgress(3, 5); a null argument throws
        // on unboxing.
        return new UploadCountProgress(current - old, current);
    }

}
