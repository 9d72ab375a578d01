/*
 * Inflates dialog_gem_create with no parent and sets it as the builder's view at construction.
 * dismissDialog does nothing when alertDialog is unset or not showing.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import kr.pelnolia.playkeyboard.R

/**
 * The gem-creation dialog; its caller fills the layout, shows builder and keeps the shown alertDialog.
 */
class GemCreateDialog(context: Context) {
    val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_gem_create, null)
    var alertDialog: AlertDialog? = null
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var gemstoneAnimation: AnimationDrawable
    val builder: AlertDialog.Builder
    init {
        builder = AlertDialog.Builder(context).setView(layout)
    }

    fun dismissDialog() {
        alertDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * Holds only an amount and an onCreate callback; it builds no dialog itself.
     */
    class Builder(val context: Context) {
        var amount: Int = 0
        var onCreate: ((GemCreateDialog) -> Unit)? = null
    }
}
