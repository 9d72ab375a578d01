/*
 * Forwards a confirm click to the builder's onShow callback with the dialog; nothing happens when
 * that callback is unset.
 */
package setting.main.ui.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.main.ui.MyWordsDialog

class MyWordsConfirmListener(
    private val builder: MyWordsDialog.Builder,
    private val dialog: MyWordsDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        builder.onShow?.invoke(dialog)
    }
}
