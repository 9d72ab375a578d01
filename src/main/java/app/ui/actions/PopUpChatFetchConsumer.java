/*
 * Consumer that ignores its argument and fetches the pop-up chat whose id comes from the repo's
 * current user.
 */
package app.ui.actions;

import com.dordavel.channel.plugin.android.action.ChatAction;
import com.dordavel.channel.plugin.android.model.repo.PluginRepo;
import com.dordavel.com.annimon.stream.function.Consumer;

public final class PopUpChatFetchConsumer implements Consumer {

    public final PluginRepo repo;

    public PopUpChatFetchConsumer(final PluginRepo repo) {
        this.repo = repo;
    }

    @Override
    public final void accept(Object arg) {
        // The user and id are read again on every accept, so later changes are picked up.
        ChatAction.fetchPopUpChat(repo.getUser().getPopUpChatId());
    }
}
