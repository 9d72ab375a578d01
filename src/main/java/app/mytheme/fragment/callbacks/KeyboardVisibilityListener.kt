/*
 * Infers whether the soft keyboard is open from the height the fragment's root view loses compared
 * with the whole root, and does this on each global layout callback. While the keyboard is up, the
 * fragment's header is shown and the activity's bottom navigation is hidden. When the keyboard is
 * down, the opposite happens.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.FragmentMythemeBinding
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class KeyboardVisibilityListener(private val fragment: MyThemeFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // This is the full root height minus the fragment root's height. For example, a 2000 px
        // root and a 1200 px view give 800 px.
        val keypadHeight = fragment.activityRootView.rootView.height - fragment.activityRootView.height
        // Gaps of 200 dp or less count as the keyboard being hidden.
        val isKeyboardShown = keypadHeight > CalculateUtils.dp2px(200f)

        // Nothing changes unless the manager's primary navigation fragment is a MyThemeFragment.
        if ((fragment.activity as MainActivity).supportFragmentManager.primaryNavigationFragment is MyThemeFragment) {
            if (isKeyboardShown) {
                fragment.withBinding(null).headerLayout.visibility = View.VISIBLE
                (fragment.requireActivity() as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
            } else {
                (fragment.requireActivity() as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE
                fragment.withBinding(null).headerLayout.visibility = View.GONE
            }
        }
    }
}
