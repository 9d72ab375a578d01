/*
 * Switches an open FreeUseBottomSheetDialog to the type 1 look, with the update title and the
 * second header image. As a () -> Unit it has the shape of onFreeUseRequested's callback.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kr.pelnolia.keyboardsdk.R

class FreeUseLayoutCallback(private val dialog: FreeUseBottomSheetDialog) : () -> Unit {
    override fun invoke() {
        // Requires the sheet's view to exist; the !! throws once the view is gone.
        dialog.view?.findViewById<TextView>(R.id.freeUseTitle)!!
            .text = dialog.getString(R.string.free_use_update_title)

        (Glide.with(dialog)
            .load(R.drawable.free_use_header_2)
            .fitCenter() as RequestBuilder<Drawable>)
            .into(dialog.view?.findViewById<ImageView>(R.id.freeUseImg)!!)
    }
}
