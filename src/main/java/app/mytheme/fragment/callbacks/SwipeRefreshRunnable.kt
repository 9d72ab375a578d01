/*
 * Turns on the swipe-refresh spinner only if loads are still counted as pending when it runs and
 * the spinner is not already showing.
 */
package app.mytheme.fragment.callbacks

import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class SwipeRefreshRunnable(
    private val fragment: MyThemeFragment,
    private val binding: FragmentMythemeBinding
) : Runnable {

    override fun run() {
        if (fragment.pendingLoads.get() > 0 &&
            !binding.swipeRefreshLayout.isRefreshing
        ) {
            binding.swipeRefreshLayout.setRefreshing(true)
        }
    }
}
