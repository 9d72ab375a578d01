package app.store.themeinfo.callback

import android.view.View
import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * Rx Action that hides the activity's progress layout, then passes an empty value to
 * mRewardedAd.
 */
class HideProgressAction(private val activity: ThemeInfoActivity) : Action {

    @Throws(Exception::class)
    override fun run() {
        activity.binding.progressLayout.visibility = View.GONE
        PlayApplication.instance.mRewardedAd = ""
    }
}
