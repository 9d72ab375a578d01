package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeBuyDialog

internal class ThemeBuyHideBannerRunnable(private val dialog: ThemeBuyDialog) : Runnable {
    override fun run() {
        // Hides bannerView; this is a no-op if binding or the view is null.
        dialog.binding?.bannerView?.visibility = View.GONE
    }
}
