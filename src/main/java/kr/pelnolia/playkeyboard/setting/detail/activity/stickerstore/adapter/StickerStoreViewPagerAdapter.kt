/*
 * Builds one ViewPager2 page per title in tabList, so the order of the list sets the order of the
 * pages, and picks each page's fragment by comparing its title with localized string resources.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingAllStickersFragment
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingMyStickersFragment

class StickerStoreViewPagerAdapter(
    private val activity: FragmentActivity,
    private val tabList: ArrayList<String>
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle){

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment {
        // Titles are compared with getString when the page is created, so they must come from the
        // same resources and locale; any other title throws.
        return when (val title = tabList[position]) {
            activity.getString(R.string.app_ui_string_tab_products) -> SettingAllStickersFragment()
            activity.getString(R.string.app_ui_string_tab_my_collection) -> SettingMyStickersFragment()
            else -> throw Exception("invalid title")
        }
    }
}
