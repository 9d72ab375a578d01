/*
 * Handles the Retrofit response to receiving a theme gift. For a successful response with a body,
 * the isBuy flag chooses the gem path or the free-theme path. Each path logs analytics, publishes
 * refresh events on RxBus and shows a SimpleGiftDialog, which it stores in fragment.giftDialog
 * before showing it. A successful response without a body and any failed response both go to the
 * fragment's showErrorResponse, with a message that ends in the HTTP status code.
 */
package app.rx.noop.store

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R as SdkR
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReceiveGiftResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.store.main.fragment.ThemeGiftReceiveAction
import kr.pelnolia.playkeyboard.store.main.fragment.GemGiftReceiveAction
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import retrofit2.Response

class ThemeGiftReceiveConsumer(private val fragment: StoreFragment) : Consumer<Response<*>> {
    override fun accept(t: Response<*>) {
        if (t.isSuccessful) {
            // The body is cast to a nullable ThemeReceiveGiftResponse, so a body of another type
            // throws here.
            val data = t.body() as ThemeReceiveGiftResponse?
            if (data != null) {
                val theme = data.data
                // When isBuy is set, the message names the theme and its price, and OK runs
                // GemGiftReceiveAction.
                if (theme.isBuy) {
                    val themeId = theme.themeId
                    val themePrice = theme.price
                    analyst.logEvent(
                        "user_theme_receive_prst_gem",
                        mapOf("theme_id" to themeId, "quantity" to themePrice)
                    )
                    // This path asks only for a cash refresh, not a theme-list refresh.
                    RxBus.publish(RxEvents.EventRefreshCash())

                    val builder = SimpleGiftDialog.Builder(fragment.requireContext())
                    builder.setTitle(R.string.str_dialog_congratulations)
                    builder.setImageUrl(theme.theme.imageUrl)
                    val thePrice = fragment.getString(R.string.str_receive_present_success, theme.theme.name, theme.theme.price)
                    builder.setMessage(thePrice)
                    builder.setActionButton(SdkR.string.btn_ok, GemGiftReceiveAction(theme))
                    with(builder.build()) {
                        // The dialog is stored on the fragment first, so fragment.giftDialog
                        // points at the dialog that is shown.
                        fragment.giftDialog = this
                        fragment.giftDialog?.show(false)
                    }

                } else {
                    // The free path refreshes cash and the owned-theme list before the dialog, and
                    // publishes EventMyThemeDataChanged after it.
                    RxBus.publish(RxEvents.EventRefreshCash())
                    RxBus.publish(RxEvents.EventRefreshMyTheme())
                    val themeId = theme.themeId
                    val themePrice = theme.price
                    analyst.logEvent(
                        "user_theme_receive_prst_theme",
                        mapOf("theme_id" to themeId, "quantity" to themePrice)
                    )

                    val builder = SimpleGiftDialog.Builder(fragment.requireContext())
                    builder.setTitle(R.string.str_dialog_congratulations)
                    builder.setImageUrl(theme.theme.imageUrl)
                    val thePrice = fragment.getString(R.string.str_receive_present_success_free, theme.theme.name)
                    builder.setMessage(thePrice)
                    builder.setActionButton(R.string.str_ok, ThemeGiftReceiveAction(theme, fragment))
                    with(builder.build()) {
                        fragment.giftDialog = this
                        fragment.giftDialog?.show(false)
                    }

                    RxBus.publish(RxEvents.EventMyThemeDataChanged())
                }
            }
            // This is checked separately from the branch above. A 2xx response with no body, such
            // as a 204, gets the unknown-error text followed by the code, and the
            // applicationString is logged with it.
            if(t.body() == null){
                val id = PlayApplication.instance.applicationString
                fragment.showErrorResponse(t.errorBody(), "${fragment.getString(R.string.str_unknown_error)} ${t.raw().code()}")
                logger.log(NullPointerException("receiveThemePresent가 successful하지만 데이터는 없어요! $id"))
            }
        } else {
            val errorCode = t.raw().code()
            // Only a 403 gets the specific failure text. For any other code the error text is
            // empty, so a 500 produces the message " 500" with a leading space.
            val error = if (errorCode == 403) {
                fragment.getString(R.string.str_receive_present_failed)
            } else {
                ""
            }
            fragment.showErrorResponse(t.errorBody(), "$error ${t.raw().code()}")
        }
    }
}
