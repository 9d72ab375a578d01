/*
 * Calls the fragment's updateSettingItems on each emission; the emitted item's value is ignored.
 */
package app.setting.main.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment

class RefreshSettingConsumer(
		private val fragment: SettingFragment
) : Consumer<Any> {

	override fun accept(t: Any) {

		fragment.updateSettingItems()
	}
}
