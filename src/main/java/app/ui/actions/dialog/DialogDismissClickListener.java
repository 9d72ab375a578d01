/*
 * Click handler that runs an optional wrapped listener first and then dismisses the dialog.
 */
package app.ui.actions.dialog;

import android.view.View;

import com.dordavel.channel.plugin.android.view.dialog.BaseDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final BaseDialog dialog;
    public final View.OnClickListener listener;

    public DialogDismissClickListener(final BaseDialog dialog,
                                      final View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        BaseDialog dialog = this.dialog;
        View.OnClickListener listener = this.listener;

        // With a null listener the button only dismisses.
        if (listener != null) {
            listener.onClick(v);
        }
        // Runs after the wrapped listener, so that listener still sees the dialog open. If the
        // listener throws, the dialog stays open.
        dialog.dismiss();
    }
}
