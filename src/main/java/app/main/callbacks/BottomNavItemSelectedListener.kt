package app.main.callbacks

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.noticenter.main.fragment.NotificationCenterFragment

/**
 * Switches the main container to the chosen tab and logs that tab's name.
 */
class BottomNavItemSelectedListener(
    private val activity: MainActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Runs before the switch for every id, including unknown ids that then throw.
        activity.refreshThemeFragment(item.itemId)

        // Shows the tab's fragment in the container and yields the tab's name
        val builder = when(item.itemId) {
            R.id.store -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, activity.storeHolder.layout as Fragment, activity.storeHolder.builder).commit()
                activity.storeHolder.builder
            }
            R.id.charge -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, activity.chargeHolder.layout as Fragment, activity.chargeHolder.builder).commit()
                activity.chargeHolder.builder
            }
            R.id.mytheme -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, activity.myThemeHolder.layout as Fragment, activity.myThemeHolder.builder).commit()
                activity.myThemeHolder.builder
            }
            R.id.setting -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, activity.settingHolder.layout as Fragment, activity.settingHolder.builder).commit()
                activity.settingHolder.builder
            }
            // Opening the notification center clears the badge on the nav view and in the
            // repository, then reloads the list.
            R.id.notificationCenter -> {
                activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, activity.notificationCenterHolder.layout as Fragment, activity.notificationCenterHolder.builder).commit()

                val fragment = activity.notificationCenterHolder.layout as NotificationCenterFragment
                (fragment.activity as? MainActivity)?.bottomNavigationView?.removeBadge(R.id.notificationCenter)
                fragment.notificationRepository.value.removeBadge()
                (activity.notificationCenterHolder.layout as NotificationCenterFragment).refreshNotifications()

                activity.notificationCenterHolder.builder
            }
            else -> {
                // An id outside the five tabs throws instead of returning false, so a new menu
                // item needs its own branch here.
                throw Exception("Not defined id")
            }
        }

        analyst.logEvent("user_bottom_nav_click", mapOf("item_name" to builder))
        // Returning true lets the view show the item as selected.
        return true
    }
}
