/*
 * Consumes the reply to a gift-info request made from ThemeInfoActivity. A successful reply with
 * data branches on the theme's payment type, and only REQUEST_GIFT acts. A logged-in user gets a
 * buy dialog or a cash charge dialog depending on balance, and a guest gets a gift request dialog
 * filled from the reply. A failed reply, or one without data, clears the application gift code and
 * hands the error body to the activity.
 */
package app.store.themeinfo.callback

import android.os.Bundle
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.repo.RequestGiftInfoResponse
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.RequestGiftPurchaseDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.GiftPurchaseSuccessAction
import kr.pelnolia.playkeyboard.store.themeinfo.activity.GiftSuccessDialogHandler
import kr.pelnolia.playkeyboard.store.themeinfo.activity.GiftThemePurchaseResultHandler
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

internal class GiftThemePurchaseConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(o: Any) {
        // The incoming value must be a Retrofit Response; anything else throws ClassCastException
        // here.
        val response = o as Response<*>
        if (response.isSuccessful) {
            // A null body passes the cast and then falls through to the error path below.
            val body = response.body() as RequestGiftInfoResponse?
            if (body?.data != null) {
                val data = body?.data ?: return
                when (activity.themeData.paymentType) {

                    PaymentType.CANDY -> {
                    }

                    PaymentType.GEM -> {
                    }

                    PaymentType.FREE -> {
                    }

                    PaymentType.REQUEST_GIFT -> {
                        if (UserUtil.isLoggedIn()) {
                            // Equal balance counts as enough: with point 100 and price 100 the buy
                            // dialog opens, and with point 99 the cash charge dialog opens
                            // instead.
                            if (UserUtil.userProfile.point >= activity.themeData.price) {
                                // 구매 다이얼로그
                                ThemeBuyDialog.newInstance(activity.themeData.name, activity.themeData.price, activity.themeData.themeId, true, activity.giftCode, true, activity.themeData.imageUrl, GiftPurchaseSuccessAction(activity)).showDialog(activity.supportFragmentManager, "theme_buy_dialog")
                            } else {
                                // Both the buy dialog and the cash charge dialog get the
                                // activity's giftCode and a callback object built from the
                                // activity.
                                val cashChargeDialog = CashChargeDialog.newInstance(activity.themeData.themeId, true, activity.themeData.price, activity.themeData.lang, activity.giftCode, true, GiftThemePurchaseResultHandler(activity))
                                cashChargeDialog.showDialog(activity.supportFragmentManager,
                                        "cash_charge_dialog")
                            }
                        } else {
                            // For a guest, price, preview image and theme name come from the
                            // reply's theme and userName from the reply's user, while themeId
                            // comes from the activity's own theme data.
                            val price = data.theme.price
                            val previewUrl = data.theme.imageUrl
                            val userName = data.user.userName
                            val listener = GiftSuccessDialogHandler(activity)
                            val dialog = RequestGiftPurchaseDialog()
                            dialog.purchaseCallback = listener
                            val args = Bundle()
                            args.putString("themeId", activity.themeData.themeId)
                            args.putString("_id", data.theme._id)
                            args.putString("themeName", data.theme.name)
                            args.putInt("price", price)
                            args.putString("previewUrl", previewUrl)
                            args.putString("userName", userName)
                            dialog.arguments = args
                            dialog.show(activity.supportFragmentManager, "")
                        }
                    }

                    else -> {
                    }
                }
                // This skips the error path below, including for CANDY, GEM and FREE, which do
                // nothing here.
                return
            }
        }
        // a failed request or a response without gift data ends up here
        PlayApplication.instance.giftCode = ""
        // For a successful reply without data, Retrofit's errorBody() is null, so the activity
        // receives null here.
        activity.showErrorResponse(response.errorBody())
    }
}
