/*
 * On a successful response, passes the body's packageRes to the sticker service's create;
 * unsuccessful responses are ignored, and a null body or packageRes throws.
 */
package app.rx.noop.misc

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.data.remote.dto.ResponseStickerInfo
import kr.pelnolia.keyboardsdk.feature.sticker.RealmStickerService
import retrofit2.Response

class StickerCreateConsumer(
		private val stickerService: RealmStickerService
) : Consumer<Any> {

	override fun accept(t: Any) {

		val response: Response<*> = t as Response<*>

		if (response.isSuccessful) {
			stickerService.create((response.body()!! as ResponseStickerInfo).body.packageRes!!)
		}
	}
}
