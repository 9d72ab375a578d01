package app.dialog.callbacks

import android.view.View
import android.widget.RadioButton
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog

class ThemeRadioClickListener(
    private val dialog: MyThemeDialog,
    private val builder: MyThemeDialog.Builder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Index of the clicked button's label in sortCriteriaItems, or -1 if it is not there.
        dialog.sortCriteria = builder.sortCriteriaItems!!.indexOf((v as RadioButton).text)
    }
}
