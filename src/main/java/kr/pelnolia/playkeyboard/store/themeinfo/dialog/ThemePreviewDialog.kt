/*
 * Prepares a framework AlertDialog builder whose view, the inflated preview layout, is attached in
 * init; dialog starts null and imageUrl starts empty until assigned.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import kr.pelnolia.playkeyboard.R

class ThemePreviewDialog(private val context: Context) {

    val builder = AlertDialog.Builder(context)
    val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_theme_preview, null)
    var dialog : AlertDialog? = null

    var imageUrl : String = ""

    init {
        builder.setView(contentView)
    }

    companion object
}
