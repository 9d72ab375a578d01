/*
 * Dismisses the dialog given at construction whenever the view it is attached to is clicked.
 */
package app.main.callbacks

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissClickListener(private val dialog: MaterialDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
