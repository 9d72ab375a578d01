package app.dialog.callbacks

import android.widget.CompoundButton
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

/**
 * Passes the new checked state to the builder's onCheckChange and does nothing when it is unset.
 */
class MyThemeCheckedChangeListener(private val builder: MyThemeDialog.Builder) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        builder.onCheckChange?.invoke(isChecked)
    }
}
