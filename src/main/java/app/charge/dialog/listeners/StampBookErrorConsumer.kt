package app.charge.dialog.listeners

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.databinding.DialogStampBookBinding

/**
 * The stamps could not be loaded: shows the network error and closes the book.
 */
class StampBookErrorConsumer(
    private val binding: DialogStampBookBinding,
    private val dialog: StampBookDialog
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorDialog.getInstance(dialog.requireContext()).setNetworkError(false).show()
        dialog.dismiss()
    }
}
