/*
 * Handles the outcome of a settings backup request, expecting a retrofit Response. On HTTP 200 it
 * logs a backup analytics event, calls onFinishBackup on the sync service and shows a success
 * toast. Any other status code shows a failure toast.
 */
package app.rx.noop.misc

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.detail.func.sync.KeyboardSettingSyncService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.util.Toaster
import retrofit2.Response

class BackupResponseConsumer(
		private val syncService: KeyboardSettingSyncService
) : Consumer<Any> {

	override fun accept(t: Any) {

		val response: Response<*> = t as Response<*>

		if (response.code() == 200) {

			analyst.logEvent("user_setting_backup", emptyMap())
			syncService.onFinishBackup()

			Toaster.toast(syncService.context, syncService.context.getString(R.string.setting_sync_backup_done))

		} else {

			Toaster.toast(syncService.context, syncService.context.getString(R.string.setting_sync_backup_failed))
		}
	}
}
