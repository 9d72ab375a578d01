/*
 * Opens a fixed Google Play help page through an ACTION_VIEW intent, which is started from the
 * continue bottom sheet.
 */
package store.themeinfo.dialog.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PayContinueBottomSheet

class PayContinueSupportClickListener(private val sheet: PayContinueBottomSheet): View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/11174377"))
        // The sheet is not dismissed, so it stays open behind the launched page.
        sheet.startActivity(intent)
    }
}
