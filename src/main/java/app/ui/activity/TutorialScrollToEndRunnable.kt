package app.ui.activity

import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity

/**
 * Runnable that scrolls the list to the last item.
 */
class TutorialScrollToEndRunnable(private val activity: NUXTutorialActivity) : Runnable {
    override fun run() {
        val binding = activity.binding
        // The index passed is the last position, items.size - 1; an empty list passes -1.
        binding.tutorialRecycler.scrollToPosition(activity.items.size - 1)
    }
}
