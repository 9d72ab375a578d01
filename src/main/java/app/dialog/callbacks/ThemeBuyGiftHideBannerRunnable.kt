package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog

internal class ThemeBuyGiftHideBannerRunnable(private val dialog: ThemeBuyDialog) : Runnable {
    override fun run() {
        // Hides viewBanner; this is a no-op if binding or the view is null.
        dialog.binding?.viewBanner?.visibility = View.GONE
    }
}
