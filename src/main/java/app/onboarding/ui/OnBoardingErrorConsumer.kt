/*
 * Reacts to a failed onboarding stream by showing the activity's error dialog and then passing the
 * throwable to the shared logger.
 */
package app.onboarding.ui

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingActivity
import kr.pelnolia.playkeyboard.common.func.debug.logger

class OnBoardingErrorConsumer(private val activity: OnBoardingActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.apply {
            showErrorDialog()
            logger.log(t)
        }
    }
}
