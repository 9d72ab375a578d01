package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.ConsumeMethod
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import helpers.CommonHelpers
import retrofit2.Response

/**
 * Callback that handles the result of a theme purchase request.
 *
 * The method processes the following sequence in the following order:
 * 1. Ensure purchase success. If not, display server error
 * 2. Publish theme recommendation refresh events
 * 3. Log the spent currency for paid, non-brand themes
 * 4. Update the cached balance, based on payment type
 * 5. Notify the activity of the completed purchase
 */
class ThemePurchaseConsumer(private val activity: ThemeInfoActivity) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        when {
            response.isSuccessful -> {
                // Refresh events are published before any balance change.
                RxBus.publish(RxEvents.EventThemeRecommendRefresh())

                CommonHelpers.postRefreshCashEvent(false, 1, kr.pelnolia.keyboardsdk.rx.RxBus)

                // Free themes (price 0) skip spend logging.
                if (activity.themeData.price > 0) {
                    // Brand payments are never logged as currency spend.
                    activity.themeData.paymentType.takeIf { it != PaymentType.BRAND }?.run {
                        ServicePurchaseAnalytics.logSpendVirtualCurrency(paymentType = this, value = activity.themeData.price,
                                valueBefore = when (this) {
                                    PaymentType.CANDY -> UserUtil.userProfile.level
                                    PaymentType.GEM -> UserUtil.userProfile.point
                                    else -> 0
                                }, valueAfter = when (this) {
                                    PaymentType.CANDY -> UserUtil.userProfile.level - activity.themeData.price
                                    PaymentType.GEM -> UserUtil.userProfile.point - activity.themeData.price
                                    else -> 0
                                }, method = ConsumeMethod.THEME, itemName = activity.themeData.themeId)
                    }
                }

                // Only CANDY and GEM deduct from the cached balance. BRAND and other types leave
                // it unchanged.
                when (activity.themeData.paymentType) {
                    PaymentType.CANDY -> {
                        UserUtil.setUserProfile(activity.autoDisposable.compositeDisposable, level = UserUtil.userProfile.level.minus(activity.themeData.price))
                    }
                    PaymentType.GEM -> {
                        UserUtil.setUserProfile(activity.autoDisposable.compositeDisposable, point = UserUtil.userProfile.point.minus(activity.themeData.price))
                    }
                    else -> {
                    }
                }
                // The activity is notified only after the logging and the balance update.
                activity.onThemePurchased(false)
            }
            else -> {
                // On failure no event, log or balance change happens. The dialog reflects the HTTP
                // status code.
                activity.errorDialog = ErrorDialog.getInstance(activity)
                        .setServerError(response.raw().code(), true)
                activity.errorDialog!!.show()
            }
        }
    }
}
