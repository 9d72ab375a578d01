/*
 * Binds one pay-option row to the select sheet: a click reports that row's title to the sheet
 * through onTitleSelected.
 */
package store.themeinfo.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel.PaySelectItemViewModel

class PaySelectItemClickListener(private val sheet: PaySelectBottomSheet, private val item: PaySelectItemViewModel): View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.onTitleSelected(item.title)
    }
}
