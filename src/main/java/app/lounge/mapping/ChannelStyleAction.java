/*
 * Gathers the values used to style the channel view: its color, the user's alert count and whether
 * a marketing message is present.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;

public final class ChannelStyleAction implements Action3<Channel, Message, User> {
    public final Action3<String, Integer, Boolean> callback;

    public ChannelStyleAction(Action3<String, Integer, Boolean> callback) {
        this.callback = callback;
    }

    /**
     * Nothing is sent until a channel exists. With no user the alert count is 0, and the flag is
     * true only when the message is non-null and carries marketing data.
     */
    @Override public void call(Channel channel, Message marketingMessage, User user) {
        if (channel == null) {
            return;
        }
        callback.call(
                channel.getColor(),
                user != null ? user.getAlert() : 0,
                marketingMessage != null && marketingMessage.getMarketing() != null
        );
    }
}
