/*
 * Detaches the MyThemeDialog's layout view from its parent on dismissal, so the same view can be
 * attached again.
 */
package app.dialog.callbacks

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

class MyThemeDismissListener(private val dialog: MyThemeDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // A null parent means the layout is already detached, and then nothing happens.
        if (this.dialog.layout.parent != null) {
            (this.dialog.layout.parent as ViewGroup).removeView(this.dialog.layout)
        }
    }
}
