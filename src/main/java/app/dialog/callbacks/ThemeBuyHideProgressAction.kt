package app.dialog.callbacks

import android.os.Handler
import android.view.View
import android.os.Looper
import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog

class ThemeBuyHideProgressAction(private val themeBuyDialog: ThemeBuyDialog) : Action {
    override fun run() {
        val dialog = themeBuyDialog
        // Hiding the banner is posted to the main thread because this action may run on any
        // scheduler thread.
        Handler(Looper.getMainLooper()).post(ThemeBuyGiftHideBannerRunnable(dialog))
        dialog.binding?.layoutProgress?.visibility = View.GONE
    }
}
