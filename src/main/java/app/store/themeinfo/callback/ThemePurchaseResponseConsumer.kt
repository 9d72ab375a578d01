/*
 * Handles the reply to a theme purchase. On success it logs an analytics event, posts a cash
 * refresh event, lowers the locally stored balance by the price, logs preset completion and shows
 * the activity's gift success dialog. On failure it shows the error body.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionThemeInfoAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil
import helpers.CommonHelpers
import retrofit2.Response

internal class ThemePurchaseResponseConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(o: Any) {
        val response = o as Response<*>
        if (response.isSuccessful) {
            val themeId = activity.themeData.themeId
            val themePrice = activity.themeData.price

            // quantity carries the theme price, not a count.
            val event = mapOf("theme_id" to themeId, "quantity" to themePrice)
            analyst.logEvent("user_theme_req_prst_charge_purchase", event)

            CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
            // GEM deducts the price from point; every other payment type deducts it from level, so
            // price 30 with level 100 stores level 70.
            if (activity.themeData.paymentType == PaymentType.GEM) {
                UserUtil.setUserProfile(activity.autoDisposable.compositeDisposable, point = UserUtil.userProfile.point - activity.themeData.price)
            } else {
                UserUtil.setUserProfile(activity.autoDisposable.compositeDisposable, level = UserUtil.userProfile.level - activity.themeData.price)

            }
            ActionThemeInfoAnalytics.logPresetCompleteShow(activity.themeData.themeId)
            activity.giftSuccessDialog.show()
        } else {
            activity.showErrorResponse(response.errorBody())
        }
    }
}
