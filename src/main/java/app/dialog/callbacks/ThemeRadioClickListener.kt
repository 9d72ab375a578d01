package app.dialog.callbacks

import android.view.View
import android.widget.RadioButton
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

class ThemeRadioClickListener(
    private val dialog: MyThemeDialog,
    private val builder: MyThemeDialog.Builder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Index of the clicked button's label in options, or -1 if it is not there.
        dialog.sortCriteria = builder.options!!.indexOf((v as RadioButton).text)
    }
}
