/*
 * Recolors an AlertDialog's buttons when it appears: the positive button gets the cobalt color,
 * and the negative and neutral buttons get grey.
 */
package app.chat.action;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;

public final class DialogColorizer implements DialogInterface.OnShowListener {
    public final ChatActivity activity;
    public final AlertDialog dialog;

    public DialogColorizer(ChatActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * This work is done at show time because AlertDialog creates its buttons only then, and
     * getButton returns null before that. Both colors are read from the activity's resources on
     * every show.
     */
    @Override public void onShow(DialogInterface dialogInterface) {
        int grey = ContextCompat.getColor(activity, R.color.ch_grey900);
        int cobalt = ContextCompat.getColor(activity, R.color.ch_cobalt400);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(cobalt);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(grey);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(grey);
    }
}
