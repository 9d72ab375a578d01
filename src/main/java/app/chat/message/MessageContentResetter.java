/*
 * Stateless consumer, shared as one static instance, that fully resets a message content view by
 * clearing it, resetting its view state, then hiding it with GONE.
 */
package app.chat.message;

import android.view.View;

import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.MessageContentView;
import com.dordavel.com.annimon.stream.function.Consumer;

public final class MessageContentResetter implements Consumer<MessageContentView> {

    public static final MessageContentResetter instance = new MessageContentResetter();

    @Override
    public void accept(final MessageContentView v) {
        // Null views are ignored rather than reset.
        if (v != null) {
            v.clear();
            v.resetView();
            v.setVisibility(View.GONE);
        }
    }

}
