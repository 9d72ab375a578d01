package app.main.callbacks

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.databinding.FragmentNotificationCenterBinding
import kr.pelnolia.playkeyboard.databinding.FragmentSettingBinding
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.noticenter.main.fragment.NotificationCenterFragment
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

/**
 * Reselecting the current tab scrolls that tab's content back to the top, except on the charge
 * tab.
 */
class BottomNavItemReselectedListener(
    private val activity: MainActivity
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // An id outside the five tabs throws, the same as in the selection listener.
        when(item.itemId) {
            R.id.store -> {
                val layout = activity.storeHolder.layout as StoreFragment
                // Each branch acts only while its fragment is at least RESUMED; otherwise the
                // reselect does nothing.
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    layout.scrollToTop()
                }
            }
            R.id.charge -> {
                // nothing to do on reselect
            }
            R.id.mytheme -> {
                // The holder's layout is cast to the concrete fragment type, and a mismatch throws
                // ClassCastException.
                val layout = activity.myThemeHolder.layout as MyThemeFragment
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    (layout.withBinding(null) as FragmentMythemeBinding).recyclerView.smoothScrollToPosition(0)
                }
            }
            R.id.setting -> {
                val layout = activity.settingHolder.layout as SettingFragment
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    (layout.withBinding(null) as FragmentSettingBinding).recyclerView.smoothScrollToPosition(0)
                }
            }
            R.id.notificationCenter -> {
                val layout = activity.notificationCenterHolder.layout as NotificationCenterFragment
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    (layout.withBinding(null) as FragmentNotificationCenterBinding).recyclerView.smoothScrollToPosition(0)
                }
            }
            else -> throw Exception("Not defined id")
        }
    }
}
