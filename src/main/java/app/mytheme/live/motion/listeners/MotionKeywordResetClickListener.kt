/*
 * Asks for confirmation before resetting all keywords of the motion: cancel on the left runs
 * DismissDialog, and reset on the right runs ResetMotionKeywords.
 */
package app.mytheme.live.motion.listeners

import android.view.View
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemeMotionKeywordEditBottomSheet
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.DismissDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.ResetMotionKeywords

class MotionKeywordResetClickListener(private val bottomSheet: LiveThemeMotionKeywordEditBottomSheet) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val builder = SimpleDialog.Builder(bottomSheet.requireContext())
        builder.setTitle(R.string.action_reset)
        builder.setMessage(R.string.live_theme_reset_all_keyword_message)
        builder.setLeftButton(R.string.action_cancel, true, DismissDialog)
        builder.setRightButton(R.string.action_reset, false, ResetMotionKeywords(bottomSheet))
        val dialog = builder.build()
        // dismiss is called on the new dialog before show(true), and the dialog is stored on the
        // sheet only after it is shown.
        dialog.dismiss()
        dialog.show(true)

        bottomSheet.resetDialog = dialog
    }
}
