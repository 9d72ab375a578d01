/*
 * Forwards the channel's name when a channel is present, and does nothing otherwise.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action2;

import io.channel.plugin.android.model.api.Channel;

public final class ChannelNameAction implements Action2<Channel, Language> {
    public final Action1<String> callback;

    public ChannelNameAction(Action1<String> callback) {
        this.callback = callback;
    }

    /**
     * The language argument is not read here. For a null channel the callback is not called at
     * all, so the receiver keeps whatever name it last got.
     */
    @Override public void call(Channel channel, Language language) {
        if (channel != null) {
            callback.call(channel.getName());
        }
    }
}
