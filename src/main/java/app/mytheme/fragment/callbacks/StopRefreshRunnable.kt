/*
 * When run, stops the swipe-refresh spinner only if the fragment's pendingLoads counter reads
 * zero, so the spinner stays on while the count is above zero.
 */
package app.mytheme.fragment.callbacks

import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class StopRefreshRunnable(
    private val fragment: MyThemeFragment,
    private val binding: FragmentMythemeBinding
) : Runnable {
    override fun run() {
        if (fragment.pendingLoads.get() == 0) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
