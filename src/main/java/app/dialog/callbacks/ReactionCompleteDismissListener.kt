/*
 * On dismissal, detaches the reaction-complete dialog's layout from its parent view group and
 * skips this when there is no parent. A view can have only one parent at a time.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleReactionCompleteDialog

internal class ReactionCompleteDismissListener(private val dialog: SimpleReactionCompleteDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (this.dialog.layout.parent != null) {
            (this.dialog.layout.parent as ViewGroup).removeView(this.dialog.layout)
        }
    }
}
