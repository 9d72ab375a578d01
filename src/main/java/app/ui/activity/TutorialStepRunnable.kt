/*
 * Moves the NUX tutorial screen to a step. It hides the title and black overlay, fades the overlay
 * in, runs any work for that step, then clears the tutorial input. Step 1 shows the fourth message
 * with the level-2 keyword, marks the step active and logs an analytics event. Step 2 posts
 * TutorialMessageRunnable after 500 ms. Any other value does only the shared work.
 */
package app.ui.activity

import android.os.Handler
import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.util.AnimationHelper

class TutorialStepRunnable(
    private val activity: NUXTutorialActivity,
    private val tutorialStep: Int
) : Runnable {

    override fun run() {
        val activity = activity
        val tutorialStep = tutorialStep

        val binding = activity.binding
        binding.titleText.visibility = View.INVISIBLE
        // Hidden first so the fade-in starts from an invisible overlay.
        binding.viewTutorialBlack.visibility = View.INVISIBLE
        AnimationHelper.fadeIn(binding.viewTutorialBlack, 300, 0)

        when (tutorialStep) {
            1 -> {
                activity.showMessage(
                    activity.getString(
                        R.string.tutorial_message4,
                        activity.level2Keyword
                    ), true, 300
                )
                activity.stepActive = true
                ActionNUXAnalytics.logKeywordEvent(
                    "USER_NUX_TUTORIAL_STEP2",
                    activity.level2Keyword
                )
            }
            2 -> {
                // Handler() binds to the calling thread's looper, so this runnable must run on a
                // thread that has one, such as the main thread.
                Handler().postDelayed(
                    TutorialMessageRunnable(activity), 500
                )
            }
        }

        // Runs for every step, so in step 2 the input is cleared before the delayed message
        // appears.
        binding.editTutorial.setText(null) // 다음단계가 오면 EditText를 clear
    }
}
