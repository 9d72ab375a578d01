/*
 * Handles the response for the current user's review. On success it turns the body's data into a
 * ReviewViewModel, puts it into reviewItems at the first review slot in place of any older entry
 * from this device, and sets hideReviewField. It then refreshes the review fields and runs the
 * follow-up step chosen by the action code. A failed response instead shows a server error dialog
 * that may finish the activity.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.SpecificThemeMyReview
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

/**
 * 내 리뷰를 목록에 반영한 뒤 대기 중이던 동작을 실행합니다
 */
internal class ReviewActionConsumer(
        private val activity: ThemeInfoActivity,
        private val action: Int
) : Consumer<Any> {
    override fun accept(response: Any) {
        response as Response<*>

        if (response.isSuccessful) {
            val specificReview = response.body() as SpecificThemeMyReview?
            val myReview = specificReview?.data?.run {
                ReviewViewModel(
                        this.isTop,
                        this._id,
                        this.content,
                        this.user,
                        this.createdAt,
                        this.updatedAt,
                        this.hide,
                        this.isCreator
                )
            }

            // Position of the first review row. The user's review is inserted there so it leads
            // the reviews, or it is appended when no review row exists yet.
            val index = activity.reviewItems.indexOfFirst { it is ReviewViewModel }
            if (myReview != null) {
                if (index != -1) {
                    // Drops this device's older review so the list never holds it twice. Example:
                    // items [x, A, mine, B], with x not a review, give index 1 and adapterIndex 2;
                    // mine is removed and the new one goes in at 1. index stays valid because the
                    // removed slot is never before it.
                    val adapterIndex = activity.reviewItems.indexOfFirst {
                        it is ReviewViewModel && it.user._id == UserUtil.userProfile.deviceId
                    }
                    if (adapterIndex != -1) {
                        activity.reviewItems.removeAt(adapterIndex)
                    }
                    activity.reviewItems.add(index, myReview)
                } else {
                    activity.reviewItems.add(myReview)
                }
                activity.hideReviewField = true
            }
            "MyReview exists? $myReview"

            ThemeInfoActivity.updateReviewFields(activity)

            when (action) {
                -1 -> activity.loadReviews(true)
                2 -> activity.registerReview(false)
                3 -> activity.onBuyButtonClick()
                4 -> activity.requestGift()
                5 -> activity.onClickSendGiftButton()
                6 -> {
                    activity.loadRewardedAd()
                    activity.onFreeUseClick()
                }
                1001 -> activity.onThemePurchased(true)
                // 신고 동작은 (리뷰 위치 * 10 + 1) 로 전달됩니다
                else -> if (action % 10 == 1) {
                    activity.reportReview(
                            (activity.reviewItems[action / 10] as ReviewViewModel)._id,
                            action / 10
                    )
                }
            }
        } else {
            activity.errorDialog = ErrorDialog.getInstance(activity)
                    .setServerError(response.raw().code(), canFinish = true)
            activity.errorDialog!!.show()
        }
    }
}
