/*
 * Bottom sheet that shows a keyboard preview image and a back button. setupViews loads the
 * "preview" argument through Glide and wires the back button to BundleSheetClickListener.
 * setupDialog sets the dialog's content from the same layout.
 */
package kr.pelnolia.playkeyboard.application.onboarding

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.onboarding.ui.BundleSheetClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog

class ThemeBundleBottomSheet : BaseBottomSheetDialog() {
    override fun getLayoutId(): Int {
        return R.layout.bundle_theme_bottom_sheet
    }

    override fun setupViews() {
        // The preview is passed as a string argument; the !! throws if the fragment has no view
        // yet.
        Glide.with(this).load(arguments?.getString("preview"))
            .into(view?.findViewById<ImageView>(R.id.keyboard_preview)!!)

        view?.findViewById<Button>(R.id.bt_back)!!.setOnClickListener(BundleSheetClickListener(this))
    }

    /**
     * Optional callback that receives this sheet; while it is null, nothing is notified.
     */
    var onThemeSelected: ((ThemeBundleBottomSheet) -> Unit)? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Inflates the layout with no parent view, so layout params from its root are not applied.
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.bundle_theme_bottom_sheet, null))
    }

    companion object {
    }
}
