/*
 * Forwards a channel to the callback only when it is non-null, so that receivers can skip null
 * checks.
 */
package app.lounge.mapping;

import com.dordavel.rx.functions.Action1;

import io.channel.plugin.android.model.api.Channel;

/**
 * Wraps a callback and filters out null channels before calling it.
 */
public final class NonNullChannelAction implements Action1<Channel> {
    public final Action1<Channel> callback;

    public NonNullChannelAction(Action1<Channel> callback) {
        this.callback = callback;
    }

    @Override public void call(Channel channel) {
        if (channel != null) {
            callback.call(channel);
        }
    }
}
