/*
 * On an error, replaces the activity's errorDialog with a new ErrorDialog marked as not a network
 * error and passes it with the throwable to CommonHelpers.showErrorDialog.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import helpers.CommonHelpers

internal class ThemeInfoReactionErrorConsumer(private val activity: ThemeInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(o: Any) {
        val throwable = o as Throwable
        activity.errorDialog = ErrorDialog.getInstance(activity).setNetworkError(false)
        CommonHelpers.showErrorDialog(activity.errorDialog, throwable)
    }
}
