/*
 * Click handler that invokes the builder's onCloseClick with the dialog, and does nothing when
 * that callback is null.
 */
package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

class MyThemeSecondActionListener(private val builder: MyThemeDialog.Builder, private val dialog: MyThemeDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        builder.onCloseClick?.invoke(dialog)
    }
}
