/*
 * Plays the tutorial sound once at 0.8 volume on both channels, then shows the finish text and
 * fades it in by passing 400 and 0 to the helper.
 */
package mytheme.initialize.tasks

import android.view.View
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.util.AnimationHelper

class TutorialFinishAnimator(
    private val activity: MyThemeInitializeActivity
) : Runnable {

    override fun run() {
        val soundPool = activity.soundPool
        soundPool.play(activity.tutorialSoundId, 0.8f, 0.8f, 0, 0, 1.0f)
        activity.binding.textTutorialFinish.setVisibility(View.VISIBLE)
        val textView = activity.binding.textTutorialFinish
        AnimationHelper.fadeIn(textView, 400, 0)
    }
}
