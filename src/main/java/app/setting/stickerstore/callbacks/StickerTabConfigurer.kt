/*
 * Tab setup strategy for the sticker store's TabLayoutMediator. Each tab takes its title from
 * tabList at the same position. The elements must be CharSequence, or the cast fails.
 */
package app.setting.stickerstore.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerStoreActivity

class StickerTabConfigurer(
    val tabList: ArrayList<*>,
    val activity: SettingStickerStoreActivity
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(tabList[position] as CharSequence)
        if (position == 0) {
            // Only configuring tab 0 moves the pager, smooth-scrolling it to page 0.
            activity.findViewById<ViewPager2>(R.id.view_pager_sticker_store).setCurrentItem(position, true)
        }
    }
}
