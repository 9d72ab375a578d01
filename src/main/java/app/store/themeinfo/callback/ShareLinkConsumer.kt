package app.store.themeinfo.callback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ShareLinkResponse
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

class ShareLinkConsumer(
		private val activity: ThemeInfoActivity,
) : Consumer<Any> {

	/**
	 * The share-link data waits for a second request. Once the share message arrives on the main
	 * thread, both go to ShareIntentConsumer. A missing body ends here with no share intent.
	 */
	override fun accept(t: Any) {
		val it = t as Response<*>
		val shareData = (it.body() as? ShareLinkResponse ?: return).data
		val disposable: Disposable = RxNetworkHelper.getClient()
				.getThemeInfoShare()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(ShareIntentConsumer(activity, shareData), ErrorLogConsumer(activity))
		activity.autoDisposable.add(disposable)
	}
}
