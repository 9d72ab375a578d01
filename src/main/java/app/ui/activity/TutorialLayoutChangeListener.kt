package app.ui.activity

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity

/**
 * Listener for layout changes that posts a scroll to the last item.
 */
class TutorialLayoutChangeListener(private val activity: NUXTutorialActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a change of bounds posts the scroll: the scroll itself lays the list out again.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return
        val binding = activity.binding
        // Posted so the runnable runs after the current layout pass.
        binding.tutorialRecycler.post(TutorialScrollToEndRunnable(activity))
    }
}
