/*
 * Click handler that only dismisses the reaction-complete dialog it was built with.
 */
package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog

internal class ReactionCompleteClickListener(private val dialog: SimpleReactionCompleteDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
