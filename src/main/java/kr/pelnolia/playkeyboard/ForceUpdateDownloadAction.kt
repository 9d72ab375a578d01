/*
 * Download handler for a force-update dialog that opens this app's store listing through a market
 * URI, falling back to the web store page; the dialog itself stays open.
 */
package kr.pelnolia.playkeyboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class ForceUpdateDownloadAction(
    private val activity: MainActivity
) : (SimpleDialog) -> Unit {

    override fun invoke(dialog: SimpleDialog) {
        // The store listing is keyed by the running app's own package name.
        val appPackageName = activity.getPackageName()
        // startActivity throws ActivityNotFoundException when nothing handles the market scheme,
        // and the catch then retries with an https URL that a browser can open.
        try {
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + appPackageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // No store app installed, fall back to the web store page
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                )
            )
        }
    }
}
