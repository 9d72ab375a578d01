/*
 * Dialog with no title bar whose only content is an indeterminate ProgressBar at its natural size.
 * The window feature is requested before setContentView, which Android requires.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar

class SimpleProgressDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layout = ProgressBar(context)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        setContentView(layout)
    }
}
