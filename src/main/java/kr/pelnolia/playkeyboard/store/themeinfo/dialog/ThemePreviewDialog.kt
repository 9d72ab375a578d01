package kr.pelnolia.playkeyboard.store.themeinfo.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import kr.pelnolia.playkeyboard.R

class ThemePreviewDialog private constructor(private val context: Context) {

    private val builder = AlertDialog.Builder(context)
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_theme_preview, null)
    private var dialog : AlertDialog? = null

    var description : String = ""

    /**
     * The inflated view is attached to the builder at construction, so any dialog it creates shows
     * it.
     */
    init {
        builder.setView(view)
    }

    companion object
}
