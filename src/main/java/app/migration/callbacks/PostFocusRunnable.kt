package app.migration.callbacks

import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.databinding.ActivityUserRegisterBinding

/**
 * Hands a ShowKeyboardRunnable to runOnUiThread, so focus and keyboard calls always run on the
 * main thread whatever thread runs this.
 */
class PostFocusRunnable(
    private val activity: UserRegisterActivity,
    private val binding: ActivityUserRegisterBinding
) : Runnable {
    override fun run() {
        activity.runOnUiThread(
            ShowKeyboardRunnable(
                binding,
                activity
            )
        )
    }
}
