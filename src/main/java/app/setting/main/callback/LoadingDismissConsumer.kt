/*
 * Hides the fragment's progress indicator whenever an item arrives; the item's value is ignored.
 */
package app.setting.main.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment

class LoadingDismissConsumer(
		private val fragment: SettingFragment
) : Consumer<Any> {

	override fun accept(t: Any) {

		fragment.showProgress(false)
	}
}
