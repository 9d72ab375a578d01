/*
 * Passes on a marketing message unless the view is veiled, and sends null otherwise.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action2;

public final class MarketingMessageAction implements Action2<Message, Boolean> {
    public final Action1<Message> callback;

    public MarketingMessageAction(Action1<Message> callback) {
        this.callback = callback;
    }

    @Override public void call(Message marketing, Boolean veil) {
        // The veil flag is unboxed only when a message exists, so it may be null only when the
        // message is null as well.
        if (marketing != null && !veil) {
            callback.call(marketing);
        } else {
            callback.call(null);
        }
    }
}
