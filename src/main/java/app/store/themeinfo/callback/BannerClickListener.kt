/*
 * Handles a tap on the theme info banner. It reads the theme id from the activity and the event
 * from the binding's view model, and logs the click before acting on it.
 */
package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBannerBinding
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import helpers.CommonHelpers

/**
 * [View.OnClickListener] for the theme info banner: logs the click and handles the banner's in-app action.
 */
class BannerClickListener(private val activity: ThemeInfoActivity,
                          private val binding: ItemThemeInfoBannerBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        analyst.logEvent("user_band_banner_open", CommonHelpers.singletonStringMap("theme_id", activity.themeData.themeId))
        // A missing view model or event becomes an empty string through orEmpty, so handleAction
        // still runs.
        PlayInAppActionHandler.handleAction(activity, binding.bannerViewModel?.event.orEmpty())
    }
}
