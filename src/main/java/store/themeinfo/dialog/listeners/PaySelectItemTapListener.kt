/*
 * A tap passes the bound item's title to the sheet's onTitleSelected, the same as the click
 * listener, but it declares the view non-null.
 */
package store.themeinfo.dialog.listeners

import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.viewmodel.PaySelectItemViewModel

class PaySelectItemTapListener(private val sheet: PaySelectBottomSheet, private val item: PaySelectItemViewModel): View.OnClickListener {
    override fun onClick(view: View) {
        sheet.onTitleSelected(item.title)
    }
}
