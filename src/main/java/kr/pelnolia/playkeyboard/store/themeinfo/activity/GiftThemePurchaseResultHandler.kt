package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View
import app.rx.noop.misc.ErrorLogConsumer
import app.rx.noop.misc.ResponseNoOpConsumer
import app.store.themeinfo.callback.HideProgressAction
import app.store.themeinfo.callback.ShowErrorDialogLogConsumer
import app.store.themeinfo.callback.ThemePurchaseResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.util.UserUtil

/** 선물 테마 구매 결과 처리: 성공(0) 시 프로필 갱신 후 선물 전송 요청 */
class GiftThemePurchaseResultHandler(private val activity: ThemeInfoActivity) : (Int) -> Unit {
    override fun invoke(result: Int) {
        // Any nonzero result is ignored. Nothing is shown and no request is sent.
        if (result == 0) {
            ThemeInfoActivity.getActivityBinding(activity).loadingView.visibility = View.VISIBLE
            if (UserUtil.isLoggedIn()) {
                // Runs only for logged-in users; its result is dropped and an error only logged. The
                // gift request below does not wait for it.
                val profileDisposable = UserUtil.fetchUserProfile(activity.autoDisposable.compositeDisposable)
                    .subscribe(ResponseNoOpConsumer.INSTANCE, ErrorLogConsumer)
                activity.autoDisposable.add(profileDisposable)
            }
            val giftDisposable = RxNetworkHelper.getClient()
                .sendDirectGift(
                    activity.themeData.themeId,
                    // 선물 링크의 네 번째 경로 조각
                    PlayApplication.instance.giftLink.split("/")[3]
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(HideProgressAction(activity))
                .subscribe(
                    ThemePurchaseResponseConsumer(activity),
                    ShowErrorDialogLogConsumer(activity)
                )
            activity.autoDisposable.add(giftDisposable)
        }
    }
}
