/*
 * Rx action that casts each emitted value to a ChatsReadState and forwards it to the lounge
 * presenter's view as a read-state change.
 */
package app.lounge;

import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState;
import com.dordavel.channel.plugin.android.activity.lounge.LoungePresenter;
import com.dordavel.rx.functions.Action1;

public final class LoungeReadStateAction implements Action1 {

    public final LoungePresenter presenter;

    public LoungeReadStateAction(LoungePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        this.presenter.view.onReadStateChange((ChatsReadState)o);
    }
}
