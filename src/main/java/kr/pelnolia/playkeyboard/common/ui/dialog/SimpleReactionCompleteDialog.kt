/*
 * Holds an inflated reaction-complete layout and an AlertDialog.Builder set to that view. Callers
 * assign the dialog field, and dismiss() closes it only while it is showing. The nested Builder is
 * just a holder of mutable settings that other code reads.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.playkeyboard.R

class SimpleReactionCompleteDialog(context: Context) {

    val layout = LayoutInflater.from(context)
        .inflate(R.layout.dialog_reaction_complete, null)

    val dialogBuilder = AlertDialog.Builder(context).setView(layout)
    var dialog: AlertDialog? = null

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    class Builder(val context: Context) {

        var imageUrl: String? = null
        var title: String? = null
        var message: String? = null
        var actionText: String? = null
        var actionListener: ((SimpleReactionCompleteDialog) -> Unit)? = null
        var isPrimaryButton: Boolean = false
    }

}
