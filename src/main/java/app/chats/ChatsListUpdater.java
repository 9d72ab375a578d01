/*
 * Rx four-argument action that pushes a new chat list into the presenter's adapter model and
 * reports the list's size to the view. It scrolls to the top when the list was already there.
 */
package app.chats;

import com.dordavel.channel.plugin.android.activity.chats.ChatsPresenter;
import com.dordavel.rx.functions.Action4;

import java.util.List;

public final class ChatsListUpdater implements Action4<List, Integer, Integer, Integer> {

    public final ChatsPresenter presenter;

    public ChatsListUpdater(final ChatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final List chatItems, final Integer all, final Integer user, final Integer list) {
        // Captured before the adapter update, so the scroll decision depends on where the list was
        // before the new items arrived.
        final boolean isOnTop = presenter.view.isOnTop();
        presenter.adapterModel.updateChatItems(chatItems);
        presenter.view.onChatsCountChange(chatItems.size());

        if (isOnTop) {
            presenter.view.scrollToTop();
        }
    }

}
