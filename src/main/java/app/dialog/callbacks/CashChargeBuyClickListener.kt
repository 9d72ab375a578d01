/*
 * Handles the buy button of a cash charge dialog. When the dialog is buyable and has a selected
 * model, it logs a click event whose name depends on gift mode and user id, publishes a theme-info
 * event, and then starts payment. For the Korean locale, a pay-continue bottom sheet is shown
 * while the preference flag is true, which is also its default when unset; otherwise the dialog's
 * proceedToPay runs. Other locales show the progress dialog and launch the billing flow with the
 * selected model's SKU.
 */
package app.dialog.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeContinuePayCallback
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PayContinueBottomSheet
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

internal class CashChargeBuyClickListener(private val dialog: CashChargeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Both checks must pass; otherwise the click does nothing and gives no feedback.
        if (dialog.isBuyable && dialog.selectedModel != null) {
            dialog.progressDialog?.apply {
                setCancelable(false)
                // A transparent window background leaves only the progress content visible.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            when (dialog.isGift) {
                true -> {
                    // An empty user id picks the give-present event name; any other id picks the
                    // request-present name.
                    if (PlayApplication.instance.userId.isEmpty()) {
                        analyst.logEvent(
                            "user_theme_info_give_prst_charge_click",
                            "theme_id" to dialog.themeId!!
                        )
                    } else {
                        analyst.logEvent(
                            "user_theme_info_req_prst_charge_click",
                            "theme_id" to dialog.themeId!!
                        )
                    }
                }

                false -> analyst.logEvent(
                    "user_theme_info_charge_dialog_buy_click",
                    "theme_id" to dialog.themeId!!
                )
            }
            RxBus.publish(RxEvents.EventEnterThemeInfo())

            if (Locales.isKorean()) {
                if (ApplicationPreference.getInstance(dialog.requireContext()).prefs.getBoolean(
                        "isFirstPayTypeSelectSheet",
                        true
                    )
                ) {
                    val sheet =
                        PayContinueBottomSheet().also { it.continueListener = CashChargeContinuePayCallback(dialog) }
                    // The sheet is kept on the dialog, and the continue callback is handed that
                    // same dialog.
                    dialog.continueSheet = sheet
                    sheet.show(dialog.childFragmentManager, "")
                } else {
                    dialog.proceedToPay()
                }
            } else {
                dialog.progressDialog!!.show()
                dialog.cashBillingManager!!.launchPurchaseFlow(dialog.selectedModel?.billingSkuId!!)
            }
        }
    }
}
