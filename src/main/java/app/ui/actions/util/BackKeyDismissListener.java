/*
 * Shared dialog key listener that closes the dialog on the back key.
 */
package app.ui.actions.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public static final BackKeyDismissListener INSTANCE = new BackKeyDismissListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            // True marks the event handled. Other keys return false and keep their default
            // handling.
            return true;
        }
        return false;
    }
}
