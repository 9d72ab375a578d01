/*
 * Click handler that passes its dialog to the builder's actionListener; nothing happens when that
 * listener is null.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.view.View

class ReactionCompleteActionListener(
    private val builder: SimpleReactionCompleteDialog.Builder,
    private val dialog: SimpleReactionCompleteDialog,
) : (View) -> Unit {

    override fun invoke(view: View) {
        builder.actionListener?.invoke(dialog)
    }
}
