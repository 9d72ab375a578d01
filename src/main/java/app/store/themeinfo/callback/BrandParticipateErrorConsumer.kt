/*
 * Error handler for Rx streams on the brand participate page. It shows the throwable's message on
 * the activity when there is one, and logs the throwable in every case.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity

class BrandParticipateErrorConsumer(
    private val activity: BrandThemeParticipatePageActivity
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e.localizedMessage != null) {
            e.message?.let(activity::showErrorMessage)
        }
        logger.log(e)
    }
}
