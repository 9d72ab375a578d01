/*
 * Switches the main container to the fragment of the tapped bottom navigation tab and logs which
 * tab was chosen. The activity is told the tab id first. A fragment transaction then replaces the
 * container's content with the activity's fragment for that tab, using the tab's tag. The
 * notifications tab also clears its badge and refreshes its list. The same tag is used as the item
 * name in the analytics event.
 */
package app.main.callbacks

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst

class BottomNavItemSelectedListener(
    private val activity: MainActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // This runs for every id, before the fragment swap and before an unknown id throws.
        activity.onThemeTabReselected(item.itemId)

        // Shows the tab's fragment in the container and yields the tab's name
        val builder = when(item.itemId) {
            R.id.navigation_store -> {
                // commit() schedules the replacement instead of running it at once.
                activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, activity.storeFragment.fragment as Fragment, activity.storeFragment.tag).commit()
                activity.storeFragment.tag
            }
            R.id.navigation_charge -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, activity.chargeFragment.fragment as Fragment, activity.chargeFragment.tag).commit()
                activity.chargeFragment.tag
            }
            R.id.navigation_my_theme -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, activity.myThemeFragment.fragment as Fragment, activity.myThemeFragment.tag).commit()
                activity.myThemeFragment.tag
            }
            R.id.navigation_setting -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, activity.settingFragment.fragment as Fragment, activity.settingFragment.tag).commit()
                activity.settingFragment.tag
            }
            R.id.navigation_noti -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, activity.notificationCenterFragment.fragment as Fragment, activity.notificationCenterFragment.tag).commit()

                val fragment = activity.notificationCenterFragment.fragment
                (fragment.activity as? MainActivity)?.bottomNavigationView?.removeBadge(R.id.navigation_noti)
                fragment.notificationRepository.removeBadge()
                activity.notificationCenterFragment.fragment.refreshNotifications()

                activity.notificationCenterFragment.tag
            }
            else -> {
                throw Exception("Not defined id")
            }
        }

        analyst.logEvent("user_bottom_nav_click", mapOf("item_name" to builder))
        // Returning true lets the view mark the item as selected.
        return true
    }
}
