/*
 * Handles the server reply after the user pays to send a theme as a gift. On success it logs an
 * analytics event, posts a cash refresh on RxBus and lowers the cached balance by the theme price.
 * It then opens SendGiftDialog with the expiry, share link and share text from the reply. On
 * failure it passes the error body to the activity.
 */
package app.store.themeinfo.callback

import retrofit2.Response
import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeSendGiftResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SendGiftDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeChargeResponseConsumer(
    private val activity: ThemeInfoActivity
) : Consumer<Response<ThemeSendGiftResponse>> {
    override fun accept(response: Response<ThemeSendGiftResponse>) {
        if (response.isSuccessful) {
            analyst.logEvent("user_theme_charge_prst", mapOf(
                "theme_id" to activity.themeData.themeId,
                "quantity" to activity.themeData.price
            ))
            CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
            // GEM deducts from point and CANDY from level. Any other payment type leaves
            // the local balance untouched.
            when (activity.themeData.paymentType) {
                PaymentType.GEM -> {
                    // For example, a point balance of 500 and a price of 120 leave 380 in the
                    // local profile.
                    UserUtil.setUserProfile(activity.autoDisposable.compositeDisposable, point = UserUtil.userProfile.point - activity.themeData.price)
                }
                PaymentType.CANDY -> {
                    UserUtil.setUserProfile(activity.autoDisposable.compositeDisposable, level = UserUtil.userProfile.level - activity.themeData.price)
                }
                else -> {

                }
            }
            // The balance is lowered before this check, so a successful reply with no body still
            // deducts the price but shows no dialog.
            response.body()?.let { responseBody ->
                SendGiftDialog.newInstance(
                    activity.themeData.themeId,
                    activity.themeData.price,
                    activity.themeData.imageUrl,
                    responseBody.data.expiredAt,
                    responseBody.data.shareDynamicUrl,
                    responseBody.data.shareText,
                ).show(activity.supportFragmentManager, "send_gift_dialog")
            }

        } else {
            activity.showErrorResponse(response.errorBody())
        }
    }
}
