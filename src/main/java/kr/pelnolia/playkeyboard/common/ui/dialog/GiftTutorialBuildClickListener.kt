/*
 * Ignores the clicked view and passes the dialog to the builder's callback, doing nothing when
 * none is set.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.view.View

class GiftTutorialBuildClickListener(
    private val builder: GiftTutorialDialog.Builder,
    private val dialog: GiftTutorialDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        builder.callback?.invoke(dialog)
    }
}
