/*
 * Sends a report on a theme review and closes the report dialog. The reason and detail are read
 * from shared Ref holders when the button is clicked, so the values sent are whatever the dialog
 * last stored. The activity's consumers handle the response or show an error dialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import app.store.themeinfo.callback.ErrorDialogShowConsumer
import app.store.themeinfo.callback.ReportReviewResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * 리뷰 신고 요청을 보내고 신고 다이얼로그를 닫는다.
 */
class ReportReviewDialogHandler(
    private val themeId: String,
    private val reasonRef: Ref.ObjectRef<String>,
    private val detailRef: Ref.ObjectRef<String>,
    private val activity: ThemeInfoActivity
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        // The request runs on the io scheduler, and its result comes back on the main thread so
        // the UI consumers can show dialogs.
        val disposable = RxNetworkHelper.getClient()
            .reportThemeReview(themeId, reasonRef.element, detailRef.element)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ReportReviewResponseConsumer(activity),
                ErrorDialogShowConsumer(activity)
            )
        activity.autoDisposable.add(disposable)
        dialog.dismiss()
    }
}
