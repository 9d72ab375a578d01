/*
 * Stateless consumer, shared as one static instance, that clears a message content view.
 */
package app.chat.message;

import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.MessageContentView;
import com.dordavel.com.annimon.stream.function.Consumer;

public final class MessageContentClearer implements Consumer<MessageContentView> {

    public static final MessageContentClearer instance = new MessageContentClearer();

    @Override
    public void accept(final MessageContentView v) {
        // Null views are skipped silently, so callers can pass absent content slots without
        // checking.
        if (v != null) {
            v.clear();
        }
    }

}
