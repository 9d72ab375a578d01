package app.dialog.callbacks

import android.view.View
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

/**
 * Forwards the click to the builder's onConfirmClick and does nothing when it is unset.
 */
class MyThemeThirdActionListener(private val builder: MyThemeDialog.Builder, private val dialog: MyThemeDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        builder.onConfirmClick?.invoke(dialog)
    }
}
