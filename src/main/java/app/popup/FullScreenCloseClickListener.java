/*
 * On a click, clears the popup message held in PopupStore and then asks UserAction to close the
 * popup; the clicked view is ignored.
 */
package app.popup;

import android.view.View;

import com.dordavel.channel.plugin.android.action.UserAction;
import com.dordavel.channel.plugin.android.store.PopupStore;

/**
 * Fullscreen close click listener
 */
public final class FullScreenCloseClickListener implements View.OnClickListener {

    public static final FullScreenCloseClickListener INSTANCE = new FullScreenCloseClickListener();

    @Override
    public void onClick(View v) {
        // Clearing comes first, so the store holds no message by the time closePopUp runs.
        PopupStore.get().popupMessage.set(null);
        UserAction.closePopUp();
    }
}
