/*
 * Bottom-sheet button handler that notifies an optional listener and then closes the sheet if it
 * is still open.
 */
package app.ui.actions.dialog.bottomsheet;

import android.view.View;

import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.IconButtonBottomSheetDialog;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.listener.OnIconButtonClickListener;

public final class IconButtonClickListener implements View.OnClickListener {
    public final IconButtonBottomSheetDialog dialog;
    public final OnIconButtonClickListener listener;

    public IconButtonClickListener(final IconButtonBottomSheetDialog dialog,
                            final OnIconButtonClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        IconButtonBottomSheetDialog dialog = this.dialog;
        OnIconButtonClickListener listener = this.listener;

        // The listener runs before any dismissal, so it can act on the sheet while it is still
        // showing.
        if (listener != null) listener.onButtonClick();
        // Skips dismiss when the sheet is no longer showing, for example because the listener
        // already closed it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
