/*
 * Feeds a fixed list of fragments to a ViewPager2, with one page per list entry.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ChargeTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the list's own instance for that page rather than building a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
