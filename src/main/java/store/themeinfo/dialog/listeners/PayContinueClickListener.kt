/*
 * Continue button handler: runs the sheet's continue callback when one is set, then always
 * dismisses the sheet.
 */
package store.themeinfo.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PayContinueBottomSheet

class PayContinueClickListener(private val sheet: PayContinueBottomSheet): View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.continueListener?.invoke()
        sheet.dismiss()
    }
}
