/*
 * Handles the event-detail response on the main thread. On success with a body that carries data,
 * it stores the data and starts a share-link request whose result goes to ShareIntentConsumer. It
 * then appends view models to activity.items in display order: title, story, optional banner,
 * review header and optional review notice, and sets the comment hint. Any successful response,
 * even one with a null body or data, also requests the user's own event review and refreshes the
 * adapter. Both follow-up subscriptions are added to autoDisposable and report failures through
 * EventInfoLogErrorConsumer, while a failed response shows an error dialog with the parsed server
 * message.
 */
package app.eventinfo.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.EventResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.playkeyboard.store.eventinfo.viewmodel.EventTitleViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BannerViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.DesignStoryViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewHeaderViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewNoticeViewModel
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import retrofit2.Response

class EventInfoLoadConsumer(private val activity: EventInfoActivity): Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        if(response.isSuccessful){
            (response.body() as EventResponse?)?.data?.let { data ->
                activity.eventData = data
                val shareMessage = data.shareMessage
                // The boolean argument is true only when the remote config SHARE_METHOD string
                // equals "web_store", and any other value passes false.
                val shareDisposable = RxNetworkHelper.getClient().getEventShareLink(activity.eventData.eventId, FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.SHARE_METHOD) == "web_store")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ShareIntentConsumer(activity, shareMessage),
                        EventInfoLogErrorConsumer(activity)
                    )
                activity.autoDisposable.add(shareDisposable)

                activity.items.add(EventTitleViewModel(data.images, data.name, ""))
                activity.items.add(DesignStoryViewModel(data.title, data.content))
                // The banner is added only when both the banner event and the image URL are
                // non-empty.
                if(data.bannerEvent.isNotEmpty() && data.bannerImageUrl.isNotEmpty()){
                    activity.items.add(BannerViewModel(data.bannerImageUrl, data.bannerEvent))
                }
                activity.items.add(ReviewHeaderViewModel("", isEventPage = true))
                if(!data.reviewNoticeTitle.isNullOrEmpty() && !data.reviewNoticeContent.isNullOrEmpty()){
                    activity.items.add(ReviewNoticeViewModel(data.reviewNoticeTitle, data.reviewNoticeContent))
                }
                // A null or empty placeholder falls back to the default comment hint string.
                activity.binding.editComment.hint = if (data.reviewPlaceholder.isNullOrEmpty()) {
                    activity.getString(R.string.theme_basic_comment_hint)
                } else {
                    data.reviewPlaceholder
                }
            }

            val reviewDisposable = RxNetworkHelper.getClient().getMyEventReview(activity.eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MyReviewLoadConsumer(activity), EventInfoLogErrorConsumer(activity))
            activity.autoDisposable.add(reviewDisposable)
            activity.refreshAdapter()
        } else {
            // The safe call passes null to setContent when parseErrorResponse returns null.
            val dialog = ErrorDialog.getInstance(activity)
                    .setContent(RxNetworkHelper.parseErrorResponse(response.errorBody())?.message)
            activity.errorDialog4 = dialog
            dialog.show()
        }
    }
}
