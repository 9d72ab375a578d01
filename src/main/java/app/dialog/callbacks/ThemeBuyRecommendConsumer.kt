/*
 * Handles the response to buying a recommended theme. On success it publishes a recommendation
 * refresh and a cash refresh, and logs the virtual currency spent when the price is positive. It
 * then subtracts the price from the gem (point) or candy (level) balance and calls
 * onThemeBuyCompleteListener. On failure it stores an error dialog built from the error body on
 * the ThemeBuyDialog.
 */
package app.dialog.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.ConsumeMethod
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response
import helpers.CommonHelpers

class ThemeBuyRecommendConsumer(private val themeBuyDialog: ThemeBuyDialog) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        val dialog = themeBuyDialog
        if (response.isSuccessful) {
            // The SDK's recommendations refresh, then the general refresh event is sent.
            RxBus.publish(RxEvents.EventThemeRecommendRefresh())
            CommonHelpers.postRefreshCashEvent(false, 1, kr.pelnolia.keyboardsdk.rx.RxBus)

            // Free themes skip the spend log. The before and after amounts are read before the
            // deduction below, so level 300 with price 50 logs 300 and 250.
            if (dialog.price > 0) {
                ServicePurchaseAnalytics.logSpendVirtualCurrency(
                    if (dialog.isGem) PaymentType.GEM else PaymentType.CANDY,
                    dialog.price,
                    if (dialog.isGem) UserUtil.userProfile.point else UserUtil.userProfile.level,
                    (if (dialog.isGem) UserUtil.userProfile.point else UserUtil.userProfile.level) - dialog.price,
                    ConsumeMethod.THEME,
                    dialog.themeId
                )
            }

            // This deduction must come after the analytics call, or that call would report
            // balances already reduced.
            if (dialog.isGem) {
                val gem = UserUtil.userProfile.point - dialog.price
                UserUtil.setUserProfile(dialog.disposables, point = gem)
            } else {
                val candy = UserUtil.userProfile.level - dialog.price
                UserUtil.setUserProfile(dialog.disposables, level = candy)
            }

            // The completion callback runs only on success and after the balance update, and it is
            // skipped when unset.
            dialog.onThemeBuyCompleteListener?.invoke()
        } else {
            // On failure no refresh events are sent and the balance stays unchanged.
            dialog.errorDialog = RxNetworkHelper.createErrorDialog(dialog.requireContext(), response.errorBody())
        }
    }
}
