/*
 * Handles the response to buying a theme with gems or candy. On success it logs analytics, posts a
 * cash refresh event and subtracts the price from the local balance. It then calls
 * onThemeBuyCompleteListener. On failure it stores an error dialog built from the error body on
 * the ThemeBuyDialog.
 */
package app.dialog.callbacks

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class ThemeBuyPurchaseConsumer(private val themeBuyDialog: ThemeBuyDialog) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        val dialog = themeBuyDialog
        if (response.isSuccessful) {
            analyst.logEvent("user_theme_req_prst_enough_purchase", mapOf(Pair("theme_id", dialog.themeId), Pair("quantity", dialog.price)))
            CommonHelpers.postRefreshCashEvent(false, 1, RxBus)

            // isGem picks the balance field; for example level 300 with price 50 stores level 250.
            if (dialog.isGem) {
                val userProfile = UserUtil.userProfile
                val gem = userProfile.point - dialog.price
                UserUtil.setUserProfile(dialog.disposables, point = gem)
            } else {
                val userProfile = UserUtil.userProfile
                val candy = userProfile.level - dialog.price
                UserUtil.setUserProfile(dialog.disposables, level = candy)
            }

            // The completion callback runs only after the local balance is updated, and it is
            // skipped when unset.
            dialog.onThemeBuyCompleteListener?.invoke()
        } else {
            // On failure the balance is left unchanged and the completion callback is not invoked.
            dialog.errorDialog = RxNetworkHelper.createErrorDialog(dialog.requireContext(), response.errorBody())
        }
    }
}
