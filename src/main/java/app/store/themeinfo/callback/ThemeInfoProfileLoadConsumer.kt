/*
 * After the profile response arrives, reloads theme info, refreshes review fields and the price
 * layout, and continues into the buy flow when the screen was launched with bottomBtnClick set.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import retrofit2.Response

class ThemeInfoProfileLoadConsumer(
		private val activity: ThemeInfoActivity,
) : Consumer<Any> {

	override fun accept(t: Any) {
		t as Response<*>
		activity.requestThemeInfo()
		ThemeInfoActivity.updateReviewFields(activity)
		activity.initThemePriceLayout()
		if(activity.intent.getBooleanExtra("bottomBtnClick", false)) {
			activity.onBuyButtonClick()
		}
	}
}
