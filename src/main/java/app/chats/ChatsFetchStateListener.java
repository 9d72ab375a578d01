/*
 * Rx action bound to a chats presenter that forwards each fetch state it receives to the
 * presenter's view, so the view is told of every user chats fetch state change.
 */
package app.chats;

import com.dordavel.channel.plugin.android.activity.chats.ChatsPresenter;
import com.dordavel.channel.plugin.android.enumerate.FetchState;
import com.dordavel.rx.functions.Action1;

public final class ChatsFetchStateListener implements Action1<FetchState> {

    public final ChatsPresenter presenter;

    public ChatsFetchStateListener(final ChatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final FetchState fetchState) {
        presenter.view.onUserChatsFetchStateChange(fetchState);
    }

}
