/*
 * Builds the sticker store screen: a two-tab pager with a search button and tab labels whose
 * typeface tracks selection. One title list feeds both the pager adapter and the
 * TabLayoutMediator's configurer, so the tab count and labels match the pages. After attach, the
 * TextViews of the first tab get a typeface runnable. Later selection changes post the default
 * runnable to the newly selected tab's TextViews and the alt runnable to the deselected tab's.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity

import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.setting.stickerstore.callbacks.OpenSearchClickListener
import app.setting.stickerstore.callbacks.StickerTabConfigurer
import app.setting.stickerstore.callbacks.StoreTabTypefaceAltRunnable
import app.setting.stickerstore.callbacks.StoreTabTypefaceDefaultRunnable
import app.setting.stickerstore.callbacks.StoreTabTypefaceRunnable
import kotlinx.android.synthetic.main.activity_setting_sticker_store.*
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.adapter.StickerStoreViewPagerAdapter

class SettingStickerStoreActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_sticker_store
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun initView() {
        open_search.setOnClickListener(
            OpenSearchClickListener(this)
        )
        setToolbarTitle(getString(R.string.title_sticker_store))

        // List order sets tab order, so index 0, which INITIAL_VALUE targets, is the collection
        // tab.
        val tabTitles = arrayListOf(
            getString(R.string.app_ui_string_tab_my_collection),
            getString(R.string.app_ui_string_tab_products)
        )
        view_pager_sticker_store.adapter = StickerStoreViewPagerAdapter(this, tabTitles)

        // attach creates the tabs from the adapter, so it must run before getTabAt. Called
        // earlier, getTabAt would return null and the safe calls would skip styling.
        TabLayoutMediator(
            tabs_sticker_store,
            view_pager_sticker_store,
            StickerTabConfigurer(tabTitles, this)
        ).attach()
        // post queues each runnable on the view's message queue instead of running it now.
        tabs_sticker_store.getTabAt(INITIAL_VALUE)?.view?.children?.forEach {
            if (it is TextView) {
                it.post(
                    StoreTabTypefaceRunnable(it, this)
                )
            }
        }
        tabs_sticker_store.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Reselecting the current tab leaves its typeface unchanged.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                // The deselected tab gets the alt runnable, and the newly selected tab gets the
                // default one below.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.view?.children?.forEach { tabView ->
                        if (tabView is TextView) tabView.post(
                            StoreTabTypefaceAltRunnable(tabView, this@SettingStickerStoreActivity)
                        )
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.view?.children?.forEach { tabView ->
                        if (tabView is TextView) tabView.post(
                            StoreTabTypefaceDefaultRunnable(tabView, this@SettingStickerStoreActivity)
                        )
                    }
                }
            }
        )
    }
}
