/*
 * On click, wraps the dialog in a new FreeUseLayoutCallback and hands it to the dialog listener's
 * onFreeUseRequested, so the result can be reported back to this dialog.
 */
package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.FreeUseLayoutCallback

class FreeUseClickListener(private val dialog: FreeUseBottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        val mFreeUseRequestCallback = FreeUseLayoutCallback(dialog)
        dialog.listener.onFreeUseRequested(mFreeUseRequestCallback)
    }
}
