/*
 * On a click, clears the popup message in PopupStore and then calls UserAction.closePopUp; the
 * listener keeps no state of its own.
 */
package app.popup;

import android.view.View;

import com.dordavel.channel.plugin.android.action.UserAction;
import com.dordavel.channel.plugin.android.store.PopupStore;

/**
 * Clears the popup message and closes the popup
 */
public final class PopupCloseClickListener implements View.OnClickListener {

    public static final PopupCloseClickListener INSTANCE = new PopupCloseClickListener();

    @Override
    public void onClick(View v) {
        // Clearing comes first, so the store is already empty by the time closePopUp runs.
        PopupStore.get().popupMessage.set(null);
        UserAction.closePopUp();
    }
}
