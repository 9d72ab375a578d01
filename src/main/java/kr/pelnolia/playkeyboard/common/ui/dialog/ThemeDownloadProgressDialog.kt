/*
 * Titleless dialog that shows only an indeterminate ProgressBar while a theme downloads. The title
 * feature is removed before setContentView, because Android requires window features to be set
 * first.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar

class ThemeDownloadProgressDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layout = ProgressBar(context)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        setContentView(layout)
    }
}
