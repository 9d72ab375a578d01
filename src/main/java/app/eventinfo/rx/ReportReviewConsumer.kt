/*
 * Handles the reply to a review-report request from EventInfoActivity. A 201 Created status logs
 * an analytics event with the eventId from the launching intent and shows a success dialog with a
 * single OK button. Any other status parses the error body and shows its message in an
 * ErrorDialog. Each dialog is stored in a field on the activity.
 */
package app.eventinfo.rx

import io.reactivex.functions.Consumer
import java.net.HttpURLConnection
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import retrofit2.Response

class ReportReviewConsumer(private val activity: EventInfoActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val response = o as Response<*>
        // Only 201 counts as success, so a 200 or any other 2xx status takes the error branch.
        if (HttpURLConnection.HTTP_CREATED == response.raw().code()) {
            val eventId = activity.intent.getStringExtra("eventId")
            analyst.logEvent("user_event_review_report", mapOf("item_id" to eventId))
            val builder = SimpleDialog.Builder(activity)
            builder.setTitle(R.string.api_register_report_success_title)
            builder.setMessage(R.string.api_register_report_success)
            builder.setLeftButton2(R.string.btn_ok, true) { }
            activity.deleteDialog = builder.build().apply { show(true) }
        } else {
            activity.errorDialog4 = ErrorDialog.getInstance(activity).setContent(RxNetworkHelper.parseErrorResponse(response.errorBody())?.message)
            activity.errorDialog4?.apply { show() }
        }
    }
}
