/*
 * On click, passes the sheet itself to its onThemeSelected callback; nothing happens when that
 * callback is null.
 */
package app.onboarding.ui

import android.view.View
import kr.pelnolia.playkeyboard.application.onboarding.ThemeBundleBottomSheet

class BundleSheetClickListener(private val sheet: ThemeBundleBottomSheet) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.onThemeSelected?.invoke(sheet)
    }
}
