/*
 * Handles the response to reporting a review. Only HTTP 201 counts as success: it logs a report
 * event with the theme id and shows an alert dialog with a title, a message and an OK button whose
 * listener is SimpleDialogDismissListener. Any other status code, including other 2xx codes, shows
 * an error dialog with the message parsed from the error body.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.R as AppR
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.themeinfo.activity.SimpleDialogDismissListener
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

class ReportReviewResponseConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Response<*>> {

    @Throws(Exception::class)
    override fun accept(response: Response<*>) {
        if (response.code() == 201) {
            val themeId = themeInfoActivity.themeData.themeId
            analyst.logEvent("user_review_report", mapOf("theme_id" to themeId))
            val builder = SimpleDialog.Builder(themeInfoActivity)
            builder.setTitle(AppR.string.com_alert_title)
            builder.setMessage(AppR.string.has_report_review_msg)
            builder.setLeftButton2(R.string.btn_ok, true, SimpleDialogDismissListener())
            // The dialog is stored on the activity before show(), so the !! on the next line reads
            // back the instance just built.
            themeInfoActivity.alertDialog = builder.build()
            themeInfoActivity.alertDialog!!.show(true)
        } else {
            val errorDialog = ErrorDialog.getInstance(themeInfoActivity)
            val errorResponse = RxNetworkHelper.parseErrorResponse(response.errorBody())
            // If the error body can't be parsed, errorResponse is null and setContent receives
            // null.
            themeInfoActivity.errorDialog = errorDialog.setContent(errorResponse?.message)
            themeInfoActivity.errorDialog!!.show()
        }
    }


}
