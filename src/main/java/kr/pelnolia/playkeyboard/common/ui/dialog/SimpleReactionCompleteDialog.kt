package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.playkeyboard.R

/**
 * Only the nested Builder can create instances, because the constructor is private.
 */
class SimpleReactionCompleteDialog private constructor(context: Context) {

    val layout = LayoutInflater.from(context)
        .inflate(R.layout.dialog_reaction_complete, null)

    private val builder = AlertDialog.Builder(context).setView(layout)
    private var dialog: AlertDialog? = null

    /**
     * Acts only when a dialog is held and still showing.
     */
    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    class Builder(private val context: Context) {

        private var imageUrl: String? = null
        private var title: String? = null
        private var message: String? = null
        private var actionText: String? = null
        /**
         * Public, unlike the other fields, so ReactionCompleteActionListener can read it.
         */
        var actionListener: ((SimpleReactionCompleteDialog) -> Unit)? = null
        private var dismissOnClick: Boolean = false
    }

}
