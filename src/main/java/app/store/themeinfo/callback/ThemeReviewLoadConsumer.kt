/*
 * Turns one page of theme reviews from the server into list items. Reviews by the current device's
 * user and by blocked users are dropped, and the old loading footer is replaced by the new
 * reviews. A new footer is added only when the page came back full. A failed response shows a
 * server error dialog with the HTTP code.
 */
package app.store.themeinfo.callback

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReviewResponse
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionThemeInfoAnalytics
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class ThemeReviewLoadConsumer(
    private val activity: ThemeInfoActivity
) : Consumer<Response<ThemeReviewResponse>> {
    override fun accept(response: Response<ThemeReviewResponse>) {
        if (response.isSuccessful) {
            // The body is forced non-null, so a successful response with no body throws out of
            // accept.
            val reviewItems = response.body()!!.data.map { model ->
                ReviewViewModel(
                    isTop = model.isTop,
                    _id = model._id,
                    content = model.content,
                    user = model.user,
                    createdAt = model.createdAt,
                    updatedAt = model.updatedAt,
                    hide = model.hide,
                    isCreator = model.isCreator
                )
            }

            response.body()!!.data.forEach {
                it.toString()
            }

            val reviewData = reviewItems.filter {
                // 작성자 ID가 사용자 ID와 같은 리뷰는 제외
                it.user._id != UserUtil.userProfile.deviceId
            }

            // 로딩 푸터 아이템 제거
            val footerIndex = activity.reviewItems.indexOfLast { it is LoadingFooterItem }
            if (footerIndex != -1) activity.reviewItems.removeAt(footerIndex)

            // 리뷰 추가. 이 때 필터링을 적용한다.
            activity.reviewItems.addAll(reviewData.filter { item ->
                item.user._id !in activity.credentialPreference.blockedUsers
            })

            // 받은 리뷰 데이터가 요청한 리뷰의 개수와 같을 경우에만 로딩 푸터 추가
            if (activity.MAX_ITEMS == reviewItems.size) CommonHelpers.addLoadingFooter(activity.reviewItems)

            // The offset and the full-page test above both use the unfiltered count. With
            // MAX_ITEMS at 20, a page of 20 where 3 authors are blocked still adds a footer and
            // moves the offset from 0 to 20.
            activity.reviewOffset += reviewItems.size
            // The logged page is the offset divided by MAX_ITEMS in integer math, so an offset of
            // 40 with MAX_ITEMS at 20 logs 2. Nothing is logged while isDownloadRequested is true.
            if (!activity.isDownloadRequested) {
                ActionThemeInfoAnalytics.logReviewScroll(
                    activity.themeData.themeId,
                    activity.reviewOffset / activity.MAX_ITEMS
                )
            }

            // 적용
            activity.refreshReviewList()
        } else {
            activity.errorDialog = ErrorDialog.getInstance(activity).setServerError(response.raw().code(), false)
            activity.errorDialog!!.show()
        }
    }
}
