/*
 * Opens a fixed Google Play help page through an ACTION_VIEW intent started from the select sheet,
 * and leaves the sheet open.
 */
package store.themeinfo.dialog.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet

class PaySelectSupportClickListener(private val sheet: PaySelectBottomSheet): View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/11174377"))
        sheet.startActivity(intent)
    }
}
