package app.ui.activity

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity

/**
 * Runnable that shows the next tutorial message or finishes the tutorial.
 */
class TutorialMessageRunnable(private val activity: NUXTutorialActivity) : Runnable {
    override fun run() {
        // With the motion sticker step enabled, show the fifth message; otherwise the tutorial
        // ends here.
        if (activity.nuxMotionStickerEnabled) {
            val message = activity.getString(R.string.tutorial_message5)
            activity.showMessage(message, true, 300)
        } else {
            activity.finishTutorial()
        }
    }
}
