/*
 * Reacts to a failed search request with a network-error dialog, which is stored in the activity's
 * errorDialog and then shown.
 */
package store.search.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity

class SearchErrorDialogConsumer(private val activity : ThemeSearchActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        with(activity) {
            val dialog = ErrorDialog.getInstance(this).setNetworkError(false)
            errorDialog = dialog
            dialog.show()
        }
    }
}
