/*
 * A click listener for the privacy dialog's secondary button that passes the dialog to the
 * builder's onConfirm callback and does nothing when that callback is null.
 */
package store.privacy.listener

import android.view.View
import kr.pelnolia.playkeyboard.store.keyboardenable.dialog.PrivacyDialog

class PrivacyDialogSecondaryClickListener(private val builder: PrivacyDialog.Builder, private val dialog: PrivacyDialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        builder.onConfirm?.invoke(dialog)
    }
}
