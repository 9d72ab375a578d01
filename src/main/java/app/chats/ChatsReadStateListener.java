/*
 * Rx action bound to a chats presenter that passes each read state it receives straight to the
 * presenter's view through onReadStateChange.
 */
package app.chats;

import com.dordavel.channel.plugin.android.activity.chats.ChatsPresenter;
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.rx.functions.Action1;

public final class ChatsReadStateListener implements Action1<ChatsReadState> {

    public final ChatsPresenter presenter;

    public ChatsReadStateListener(final ChatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final ChatsReadState chatsReadState) {
        presenter.view.onReadStateChange(chatsReadState);
    }

}
