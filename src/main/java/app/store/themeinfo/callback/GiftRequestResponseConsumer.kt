/*
 * Handles the server reply to a gift request and picks one of three dialogs by outcome. A
 * successful reply with data opens a gift dialog whose share button passes the returned text and
 * link to RequestGiftShareAction. An HTTP 400 shows the server's parsed error message in a simple
 * dialog, and any other failure builds a generic error dialog. Each dialog is kept in its own
 * activity field: giftDialog, shareDialog or errorDialog.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.R as AppR
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeRequestResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.RequestGiftDismissAction
import kr.pelnolia.playkeyboard.store.themeinfo.activity.RequestGiftShareAction
import kr.pelnolia.playkeyboard.store.themeinfo.activity.RequestGiftSimpleDismissAction
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

class GiftRequestResponseConsumer(
    private val activity: ThemeInfoActivity
) : Consumer<Response<ThemeRequestResponse>> {
    override fun accept(response: Response<ThemeRequestResponse>) {
        if (response.isSuccessful && response.body()?.data != null) {
            // If either share field is null the method returns without showing anything, even
            // though the reply was successful.
            val shareDynamicUrl = response.body()?.data?.shareDynamicUrl ?: return
            val shareText = response.body()?.data?.shareText ?: return
            SimpleGiftDialog.Builder(activity).apply {
                setImageUrl(activity.themeData.imageUrl)
                setTitle(AppR.string.theme_request_gift_title)
                setMessage(activity.getString(AppR.string.theme_request_gift_message, activity.themeData.name))
                closeText = context.getString(R.string.btn_close)
                closeListener = RequestGiftDismissAction
                setActionButton(AppR.string.share_button, RequestGiftShareAction(activity, shareText, shareDynamicUrl))
            }.build().let {
                activity.giftDialog = it
                it.show(true)
            }
        } else if (response.raw().code() == 400){
            // If the 400 error body does not parse into an error object, nothing is shown.
            RxNetworkHelper.parseErrorResponse(response.errorBody())?.let {
                SimpleDialog.Builder(activity).apply {
                    setMessage(it.message)
                    setLeftButton2(R.string.btn_ok, true, RequestGiftSimpleDismissAction)
                }.build().let {
                    // Inside this let, it is the built dialog, which shadows the parsed error from
                    // the outer let.
                    activity.shareDialog = it
                    it.show(true)
                }
            }
        }else{
            activity.errorDialog = RxNetworkHelper.createErrorDialog(activity, response.errorBody())
        }
    }
}
