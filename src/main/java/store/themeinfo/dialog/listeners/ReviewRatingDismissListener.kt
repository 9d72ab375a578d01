/*
 * On dismiss, detaches the dialog's layout from its current parent, because Android refuses to add
 * a view that still has a parent.
 */
package store.themeinfo.dialog.listeners

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.ReviewRatingDialog

class ReviewRatingDismissListener(private val dialog: ReviewRatingDialog) : DialogInterface.OnDismissListener{
    override fun onDismiss(p0: DialogInterface?) {
        if (dialog.layout.parent != null) {
            (dialog.layout.parent as ViewGroup).removeView(dialog.layout)
        }
    }
}
