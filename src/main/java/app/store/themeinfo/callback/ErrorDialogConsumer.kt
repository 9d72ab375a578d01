/*
 * Handles a failed Rx stream by building a non-network ErrorDialog on the activity and showing it
 * for the received error.
 */
package app.store.themeinfo.callback

import helpers.CommonHelpers
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ErrorDialogConsumer(
		private val activity: ThemeInfoActivity,
) : Consumer<Any> {

	override fun accept(t: Any) {
		// The cast throws ClassCastException if the stream hands over anything other than a
		// Throwable.
		val it = t as Throwable
		activity.errorDialog = ErrorDialog.getInstance(activity)
				.setNetworkError(false)
		CommonHelpers.showErrorDialog(activity.errorDialog, it)
	}
}
