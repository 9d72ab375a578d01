/*
 * Completion action for a theme purchase. It posts a banner-hiding runnable to the main thread,
 * then dismisses the theme buy dialog.
 */
package app.dialog.callbacks

import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog

internal class ThemeBuyCompleteAction(private val dialog: ThemeBuyDialog) : Action {
    override fun run() {
        // Posting runs the view change on the main looper after this call returns, whatever thread
        // run is called on.
        Handler(Looper.getMainLooper()).post(ThemeBuyCompleteHideBannerRunnable(dialog))
        // dismiss the dialog
        dialog.dismiss()
    }
}
