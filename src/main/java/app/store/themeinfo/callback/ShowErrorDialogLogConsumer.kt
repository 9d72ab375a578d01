/*
 * Handles an Rx error on the theme info screen by building an error dialog with no message,
 * assigning it to the activity's errorDialog field and logging the throwable. The dialog is not
 * shown here.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ShowErrorDialogLogConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        themeInfoActivity.errorDialog = ErrorDialog.getInstance(themeInfoActivity).setContent(null, false)
        logger.log(throwable)
    }


}
