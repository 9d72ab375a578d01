package app.store.themeinfo.callback

import android.app.Activity
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceStoreAnalytics
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity

/**
 * Consumer that handles the result of the giveaway participation.
 *
 * On success, the completion is logged and the activity finishes with [Activity.RESULT_OK].
 */
class GiveawayResultConsumer(private val activity: BrandThemeParticipatePageActivity) : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        // A false result, such as the one emitted when the error dialog is dismissed, leaves the
        // activity open with no result set.
        if (result) {
            ServiceStoreAnalytics.logBrandThemeParticipateComplete(activity.themeData.themeId, activity.themeData.brandType.name)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
