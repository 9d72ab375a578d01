/*
 * Shows a bottom sheet offering free use of a creator's content. The constructor's type picks the
 * title and header image, and creatorName picks the subtitle. Text matching the play string gets
 * dedicated wording instead of the formatted default. A tap on the click layout goes to
 * FreeUseClickListener. The hosting context must implement FreeUseBottomSheetListener, which
 * onAttach enforces and keeps in listener.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.callbacks.FreeUseClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import kr.pelnolia.playkeyboard.util.Locales

class FreeUseBottomSheetDialog(private val type: Int, private val creatorName: String) :
    BaseBottomSheetDialog() {


    override fun setupViews() {
        // Types other than 0 and 1 leave the title and image as the layout defines them.
        when (type) {
            TYPE_DEFAULT -> {
                view?.findViewById<TextView>(R.id.freeUseTitle)!!
                    .text = if (Locales.isKorean() && creatorName == getString(R.string.play)) {
                    getString(R.string.free_use_default_title_play_ko)
                } else {
                    getString(R.string.free_use_default_title)
                }

                (Glide.with(this).load(R.drawable.free_use_header).fitCenter() as RequestBuilder<Drawable>)
                    .into(view?.findViewById<ImageView>(R.id.freeUseImg)!!)
            }

            // The same title and image that FreeUseLayoutCallback applies to a sheet that is
            // already shown.
            1 -> {
                view?.findViewById<TextView>(R.id.freeUseTitle)!!
                    .text = getString(R.string.free_use_update_title)

                (Glide.with(this)
                    .load(R.drawable.free_use_header_2)
                    .fitCenter() as RequestBuilder<Drawable>)
                    .into(view?.findViewById<ImageView>(R.id.freeUseImg)!!)

            }
        }

        // Applies for every type: the play string gets its own nickname text, and any other name
        // is formatted into free_use_default_subtitle.
        view?.findViewById<TextView>(R.id.freeUseSubTitle)!!.text =
            if (creatorName == getString(R.string.play)) getString(R.string.free_use_play_nick)
            else getString(
                R.string.free_use_default_subtitle,
                creatorName
            )

        view?.findViewById<ConstraintLayout>(R.id.freeUseClickLayout)!!
            .setOnClickListener(FreeUseClickListener(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without the interface fails right at attach with a descriptive
            // ClassCastException, not later at first use.
            listener = context as FreeUseBottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }

    interface FreeUseBottomSheetListener {
        fun onFreeUseRequested(callback: () -> Unit)
    }

    /**
     * Reading it before onAttach has run throws UninitializedPropertyAccessException.
     */
    lateinit var listener: FreeUseBottomSheetListener

    override fun getLayoutId(): Int = R.layout.bottom_sheet_free_use

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
