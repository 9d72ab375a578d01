/*
 * Relays a view click to the builder's firstButtonListener, looked up at click time, with the
 * dialog.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.view.View

class FirstButtonClickListener(
    private val builder: SimpleBannerDialog.Builder,
    private val dialog: SimpleBannerDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        builder.firstButtonListener?.invoke(dialog)
    }
}
