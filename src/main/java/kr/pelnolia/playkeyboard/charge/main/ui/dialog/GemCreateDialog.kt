package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.playkeyboard.R

/**
 * The constructor is private, so instances are created only inside this class.
 */
class GemCreateDialog private constructor(context: Context) {
    private val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_gem_create, null)
    /**
     * Stays null until a dialog is created, so dismissDialog does nothing before then.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var animationDrawable: AnimationDrawable
    private val builder: AlertDialog.Builder
    init {
        builder = AlertDialog.Builder(context).setView(layout)
    }

    /**
     * Does nothing if the dialog was never created or is no longer showing.
     */
    fun dismissDialog() {
        alertDialog?.let { if (it.isShowing) it.dismiss() }
    }

    class Builder(val context: Context) {
        var amount: Int = 0
        var onCreate: ((GemCreateDialog) -> Unit)? = null
    }
}
