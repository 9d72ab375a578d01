/*
 * Dialog button handler that closes the dialog whichever button was pressed, since the which
 * argument is never read.
 */
package app.store.themeinfo.callback;

import android.content.DialogInterface;

public final class BrandThemeDismissListener implements DialogInterface.OnClickListener {
    public static final BrandThemeDismissListener INSTANCE = new BrandThemeDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog passed in rather than a stored one, so INSTANCE works for any
        // dialog.
        dialog.dismiss();
    }
}
