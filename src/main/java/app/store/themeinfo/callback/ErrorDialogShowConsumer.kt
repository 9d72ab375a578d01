/*
 * Handles an Rx error on the theme info screen by building an error dialog with no message,
 * storing it in the activity's errorDialog field, showing it, and only then logging the throwable.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ErrorDialogShowConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        val errorDialog = ErrorDialog.getInstance(themeInfoActivity).setContent(null, false)
        themeInfoActivity.errorDialog = errorDialog
        // Uses the local rather than the nullable field, so no !! is needed to show the dialog.
        errorDialog.show()
        logger.log(throwable)
    }


}
