/*
 * Handles a tap on the bottom navigation tab that is already selected by scrolling that tab's list
 * back to the top. Each tab id maps to a fragment held by the activity, and the scroll runs only
 * while that fragment is resumed. The charge tab does nothing, and an unknown id throws.
 */
package app.main.callbacks

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R

class BottomNavItemReselectedListener(
    private val activity: MainActivity
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        when(item.itemId) {
            R.id.navigation_store -> {
                val layout = activity.storeFragment.fragment
                // RESUMED is the highest lifecycle state, so this check passes only while the
                // fragment is resumed; in any other state the tap is ignored.
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    layout.scrollToTop()
                }
            }
            R.id.navigation_charge -> {
                // nothing to do on reselect
            }
            R.id.navigation_my_theme -> {
                val layout = activity.myThemeFragment.fragment
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    layout.withBinding(null).recyclerView.smoothScrollToPosition(0)
                }
            }
            R.id.navigation_setting -> {
                val layout = activity.settingFragment.fragment
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    layout.withBinding(null).recyclerView.smoothScrollToPosition(0)
                }
            }
            R.id.navigation_noti -> {
                val layout = activity.notificationCenterFragment.fragment
                if (layout.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    layout.withBinding(null).recyclerView.smoothScrollToPosition(0)
                }
            }
            else -> throw Exception("Not defined id")
        }
    }
}
