/*
 * Reacts to any stream error on the profile editing screen by calling setNetworkError(false) on
 * the ErrorDialog for this activity and then logging the throwable; nothing is stopped or retried
 * here.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity

class EditProfileErrorConsumer(private val activity: EditProfileActivity) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorDialog.getInstance(activity).setNetworkError(false)
        logger.log(throwable)
    }
}
