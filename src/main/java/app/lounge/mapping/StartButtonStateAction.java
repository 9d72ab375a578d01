/*
 * Decides whether the start button is disabled, dimmed or enabled, based on the channel, its
 * operation state, the support bot entry and the active chats.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.enumerate.StartButtonState;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.SupportBotEntry;

import java.util.Map;

public final class StartButtonStateAction implements Action3<Channel, SupportBotEntry, Map<String, UserChat>> {
    public final Action1<StartButtonState> callback;

    public StartButtonStateAction(Action1<StartButtonState> callback) {
        this.callback = callback;
    }

    /**
     * Disabled when there is no channel, or when the channel is not in operation, its away option
     * is not "active" and there is no support bot entry. Otherwise the button is dimmed while
     * chats are active and enabled when there are none.
     */
    @Override public void call(Channel channel, SupportBotEntry entry, Map<String, UserChat> activeList) {
        if (channel == null) {
            callback.call(StartButtonState.DISABLED);

        } else if (!ChannelSelector.inOperation() &&
                !"active".equals(channel.getAwayOption()) &&
                entry == null
        ) {
            callback.call(StartButtonState.DISABLED);

        } else if (!activeList.isEmpty()) {
            callback.call(StartButtonState.DIMMED);

        } else {
            callback.call(StartButtonState.ENABLED);
        }
    }
}
