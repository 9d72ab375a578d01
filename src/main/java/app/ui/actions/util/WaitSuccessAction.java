/*
 * Bridges each Action1 emission to the listener's onSuccess, whatever value arrives. Nothing is
 * passed on.
 */
package app.ui.actions.util;

import com.dordavel.channel.plugin.android.util.TimeUtils;
import com.dordavel.rx.functions.Action1;

public final class WaitSuccessAction implements Action1 {

    public final TimeUtils.OnWaitSuccessListener listener;

    public WaitSuccessAction(final TimeUtils.OnWaitSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public final void call(Object arg) {
        listener.onSuccess();
    }
}
