package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.playkeyboard.R

/**
 * dialog stays null until something assigns it, and dismiss() relies on that.
 */
class SimpleBannerDialog private constructor(
    context: Context
) {
    var dialog: AlertDialog? = null
    /**
     * Inflated with no parent, so layout params on the root of dialog_banner are not applied.
     */
    val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_banner, null)
    val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
        .setView(layout)

    /**
     * Does nothing while dialog is null or not showing, so repeated calls are fine.
     */
    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                dialog?.dismiss()
            }
        }
    }

    class Builder(
        val context: Context,
    ) {
        var firstButtonText: String? = null
        var firstButtonListener: ((SimpleBannerDialog) -> Unit)? = null
        var secondButtonText: String? = null
        var secondButtonListener: ((SimpleBannerDialog) -> Unit)? = null
        var thirdButtonText: String? = null
        var thirdButtonListener: ((SimpleBannerDialog) -> Unit)? = null
    }
}
