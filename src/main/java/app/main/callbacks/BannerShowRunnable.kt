/*
 * Runnable posted to the UI thread that shows the banner popup with the given event, image URL and
 * date, logging any exception instead of letting it escape.
 */
package app.main.callbacks

import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class BannerShowRunnable(private val activity: MainActivity, private val event: String?, private val imageUrl: String, private val date: String) : Runnable {
    override fun run() {
        try {
            activity.showBannerPopup(event, imageUrl, date);
        } catch (ex: Exception) {
            logger.log(ex)
        }
    }
}
