/*
 * Completion callback for one theme in a one-touch download. It counts the fragment's loadCount
 * down, then either hides the status layout with a completion toast at zero or shows the remaining
 * count, and finally refreshes that theme's entry.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.keyboardsdk.util.Toaster

internal class DownloadThemeAction(private val fragment: MyThemeFragment, private val themeId: String) : () -> Unit {

    override fun invoke() {
        // With loadCount at 3, the first callback leaves 2, and the status text shows 2.
        fragment.loadCount--
        if (fragment.loadCount == 0) {
            // fetches the fragment's binding
            fragment.withBinding(null).bodyLayout.visibility = View.GONE
            Toaster.toast(fragment.requireContext(), fragment.requireContext().getString(R.string.my_theme_one_click_complete))
        } else {
            fragment.withBinding(null).emptyText.text = String.format(fragment.requireContext().getString(R.string.my_theme_one_click_status), fragment.loadCount)
        }
        fragment.applyThemes(themeId)
    }
}
