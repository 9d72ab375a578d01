/*
 * Holds an inflated rating layout and an AlertDialog builder already set to show it; dialog stays
 * null until assigned, and dismissDialog closes it only while it is showing. The nested Builder
 * only carries a context and an optional callback that takes the dialog.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import kr.pelnolia.playkeyboard.R

class ReviewRatingDialog(context: Context) {

    val layout = LayoutInflater
        .from(context).inflate(R.layout.dialog_review_rating, null)
    val builder = AlertDialog.Builder(context)
        .setView(layout)
    var dialog : AlertDialog? = null

    fun dismissDialog() {
        dialog?.run {
            if (isShowing) dismiss()
        }
    }

    class Builder(val context: Context) {
        var listener : ((ReviewRatingDialog) -> Unit)? = null
    }
}
