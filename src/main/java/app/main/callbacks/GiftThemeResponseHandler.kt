/*
 * Consumer for a Retrofit theme-data response that builds a gift dialog, stores it in
 * activity.giftDialog and shows it, or passes the error body to showErrorResponse. The topic
 * chooses the dialog: the success one names the theme and its button opens the gifted theme, while
 * the other also shows the price and its button only dismisses.
 */
package app.main.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.GiftThemeOpenAction
import kr.pelnolia.playkeyboard.GiftThemeDismissAction
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeDataResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import retrofit2.Response

class GiftThemeResponseHandler(private val activity: MainActivity, private val topic: String, private val themeId: String) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val response = o as Response<ThemeDataResponse>
        val theme = response.body()?.themeData
        // A successful response whose body or themeData is null also takes the error branch, where
        // errorBody is null for a successful response.
        if (response.isSuccessful && theme != null) {
            // Any topic other than this exact string gets the fail-message dialog.
            if (topic == "gift_request_success_theme") {
                val dialogBuilder = SimpleGiftDialog.Builder(activity).apply {
                    setTitle(R.string.giftdialog_title_success)
                    setImageUrl(theme.imageUrl)
                    setMessage(activity.getString(R.string.giftdialog_message_success, theme.name))
                    setActionButton(R.string.btn_done, GiftThemeOpenAction(activity, themeId))
                }
                activity.giftDialog = dialogBuilder.build()
            } else {
                val dialogBuilder = SimpleGiftDialog.Builder(activity).apply {
                    setTitle(R.string.giftdialog_title_success)
                    setImageUrl(theme.imageUrl)
                    setMessage(activity.getString(R.string.giftdialog_message_fail, theme.name, theme.price))
                    setActionButton(R.string.btn_ok, GiftThemeDismissAction)
                }
                activity.giftDialog = dialogBuilder.build()
            }
            // Both branches assign giftDialog just above, so it is non-null here.
            activity.giftDialog!!.show(false)
        } else {
            activity.showErrorResponse(response.errorBody())
        }
    }
}
