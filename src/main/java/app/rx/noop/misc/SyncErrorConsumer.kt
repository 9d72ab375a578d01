/*
 * On a sync error, calls setNetworkError(false) on the shared ErrorDialog for the service's
 * context, then logs the item, which must be a Throwable.
 */
package app.rx.noop.misc

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.setting.detail.func.sync.KeyboardSettingSyncService

class SyncErrorConsumer(
		private val syncService: KeyboardSettingSyncService
) : Consumer<Any> {

	override fun accept(t: Any) {

		ErrorDialog.getInstance(syncService.context).setNetworkError(false)
		logger.log(t as Throwable)
	}
}
