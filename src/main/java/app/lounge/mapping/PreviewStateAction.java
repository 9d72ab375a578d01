/*
 * Chooses which preview the lounge shows: a loading state, an error, the active chats or a welcome
 * screen. It is worked out from the state of the chat fetch, the other fetch, the support bot
 * entry and the user.
 */
package app.lounge.mapping;

import com.dordavel.channel.plugin.android.activity.lounge.enumerate.PreviewState;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.rx.functions.Action1;
import com.dordavel.rx.functions.Action5;

import io.channel.plugin.android.model.api.SupportBotEntry;

import java.util.Map;

public final class PreviewStateAction implements Action5<FetchState, Map<String, UserChat>, FetchState, SupportBotEntry, User> {
    public final Action1<PreviewState> callback;

    public PreviewStateAction(Action1<PreviewState> callback) {
        this.callback = callback;
    }

    @Override
    public void call(FetchState chatsState, Map<String, UserChat> activeChats, FetchState fetchState,
                     SupportBotEntry entry, User user) {
        // The checks run in strict priority order. The chat fetch state is checked first, then
        // whether any active chats exist, then the second fetch state, and last whether there is
        // an entry or a user.
        if (chatsState == FetchState.LOADING) {
            callback.call(PreviewState.LOADING);
        } else if (chatsState == FetchState.FAILED) {
            callback.call(PreviewState.FAILED);

        } else if (activeChats != null && !activeChats.isEmpty()) {
            callback.call(PreviewState.CHATS);

        } else if (fetchState == FetchState.LOADING) {
            callback.call(PreviewState.LOADING);
        } else if (fetchState == FetchState.FAILED) {
            callback.call(PreviewState.FAILED);

        } else if (entry != null) {
            callback.call(PreviewState.WELCOME);
        } else if (user != null) {
            callback.call(PreviewState.WELCOME);
        } else {
            callback.call(PreviewState.FAILED);
        }
    }
}
