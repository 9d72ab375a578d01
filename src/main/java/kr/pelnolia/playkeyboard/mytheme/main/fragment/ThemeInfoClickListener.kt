/*
 * Opens ThemeInfoActivity for a theme when its row is tapped, passing the theme id under the "_id"
 * extra; with no network it shows a toast instead.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.content.Intent
import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.keyboardsdk.util.Toaster

class ThemeInfoClickListener(
    private val viewModel: MyThemeListViewModel,
    private val fragment: MyThemeFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Taps are ignored while the theme is downloading.
        if (!viewModel.isDownloading) {
            // The event is logged before the network check, so taps made while offline are still
            // counted.
            analyst.logEvent(
                "user_my_theme_theme_info_click",
                hashMapOf("theme_id" to viewModel.themeId)
            )

            if (!RxNetworkHelper.isNetworkConnected()) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                Toaster.toast(fragment.requireContext(), fragment.requireContext().getString(R.string.my_theme_network_error))
                return
            }

            val context = fragment.requireContext()
            val intent = Intent(context, ThemeInfoActivity::class.java)
            intent.putExtra("_id", viewModel.themeId)
            context.startActivity(intent)
        }
    }
}
