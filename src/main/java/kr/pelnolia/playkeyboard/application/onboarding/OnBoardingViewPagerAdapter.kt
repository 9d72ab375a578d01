/*
 * Builds one fragment per entry in tabs. Int entries become image pages that carry the drawable id
 * in their arguments. Every other entry is cast to a List whose Theme elements become view models
 * on a theme bundle page. The page count is the size of tabs.
 */
package kr.pelnolia.playkeyboard.application.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.pelnolia.playkeyboard.application.onboarding.viewmodel.NUXBundleThemeListViewModel
import kr.pelnolia.playkeyboard.common.data.remote.repo.Theme

class OnBoardingViewPagerAdapter(
    activity: FragmentActivity,
    val tabs: List<Any>,
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    @SuppressLint("NotifyDataSetChanged")
    override fun createFragment(position: Int): Fragment {
        // The page kind is decided by the runtime type of the entry, the same test the activity
        // uses to set up its page chrome.
        return if (tabs[position] is Int) {
            val boardingFragment = ImageOnBoardingFragment()
            Bundle().apply {
                putInt("img", tabs[position] as Int)
            }.let {
                boardingFragment.arguments = it
            }
            boardingFragment
        } else {
            ThemeBundleOnBoardingFragment().apply {
                val currentTab = tabs[position]
                // Fills pendingItems only while it is empty; any element that is not a Theme is
                // dropped by filterIsInstance.
                if (pendingItems.isEmpty()) {
                    pendingItems.addAll((currentTab as List<*>).filterIsInstance<Theme>()
                        .map { NUXBundleThemeListViewModel(it) })
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
