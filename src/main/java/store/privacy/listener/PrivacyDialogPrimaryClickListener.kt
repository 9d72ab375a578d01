/*
 * A click listener for the privacy dialog's primary button that passes the dialog to the builder's
 * onCancel callback and does nothing when that callback is null.
 */
package store.privacy.listener

import android.view.View
import kr.pelnolia.playkeyboard.store.keyboardenable.dialog.PrivacyDialog

class PrivacyDialogPrimaryClickListener(private val builder: PrivacyDialog.Builder, private val dialog: PrivacyDialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        builder.onCancel?.invoke(dialog)
    }
}
