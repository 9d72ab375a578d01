/*
 * Reacts to a failed search request by building a network-error dialog, keeping it in the
 * activity's errorDialog and showing it.
 */
package store.search.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity

class SearchErrorDialogConsumerAlt(private val activity : ThemeSearchActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        with(activity) {
            val dialog = ErrorDialog.getInstance(this).setNetworkError(false)
            errorDialog = dialog
            dialog.show()
        }
    }
}
