/*
 * Handles the server response to sending a theme as a gift. On success it logs an analytics event,
 * posts a cash refresh event on RxBus and subtracts the price from the local gem (point) or candy
 * (level) balance. It then opens a SendGiftDialog with the gift's expiry, share link and share
 * text. On failure it builds an error dialog from the error body and stores it on the
 * ThemeBuyDialog.
 */
package app.dialog.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeSendGiftResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SendGiftDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response
import helpers.CommonHelpers

class ThemeBuyGiftConsumer(private val themeBuyDialog: ThemeBuyDialog) : Consumer<Response<ThemeSendGiftResponse>> {
    override fun accept(response: Response<ThemeSendGiftResponse>) {
        val dialog = themeBuyDialog
        if (response.isSuccessful) {
            analyst.logEvent("user_theme_enough_prst", mapOf(Pair("theme_id", dialog.themeId), Pair("quantity", dialog.price)))
            CommonHelpers.postRefreshCashEvent(false, 1, RxBus)

            // The local balance is reduced by subtraction rather than read again from the server,
            // for example point 500 with price 120 stores 380, and isGem decides which field
            // changes.
            if (dialog.isGem) {
                val userProfile = UserUtil.userProfile
                val gem = userProfile.point - dialog.price
                UserUtil.setUserProfile(dialog.disposables, point = gem)
            } else {
                val userProfile = UserUtil.userProfile
                val candy = userProfile.level - dialog.price
                UserUtil.setUserProfile(dialog.disposables, level = candy)
            }

            val sendGiftResponse = response.body()
            // With a null body the balance is still reduced, but no share dialog is shown.
            if (sendGiftResponse != null) {
                val giftDialog = SendGiftDialog.newInstance(dialog.themeId, dialog.price, dialog.themePreview, sendGiftResponse.data.expiredAt, sendGiftResponse.data.shareDynamicUrl, sendGiftResponse.data.shareText)
                giftDialog.show(dialog.parentFragmentManager, "send_gift_dialog")
            }
        } else {
            // Any non-2xx response lands here, and the error dialog is built from the server's
            // error body.
            dialog.errorDialog = RxNetworkHelper.createErrorDialog(dialog.requireContext(), response.errorBody())
        }
    }
}
