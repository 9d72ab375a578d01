/*
 * Wraps a key preview popup view and its text and background views. hide makes the popup invisible
 * but keeps its layout space. show makes both the popup and its text visible again.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kr.pelnolia.keyboardsdk.R

class PopupPreviewHolder(val view: View) {

    val textView: TextView = view.findViewById(R.id.text_popup)
    val backgroundImageView: ImageView = view.findViewById(R.id.image_popup_bg)

    fun hide() {
        view.visibility = View.INVISIBLE
    }

    fun show() {
        view.visibility = View.VISIBLE
        textView.visibility = View.VISIBLE
    }

}
