/*
 * Opens a keyword input dialog from the bottom sheet, with the typed text kept in a holder that
 * the OK action receives; focus moves to the field shortly after.
 */
package app.mytheme.live.motion.listeners

import android.os.Handler
import android.view.View
import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemeMotionKeywordEditBottomSheet
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.DismissSimpleDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.KeywordTextSync
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.MotionKeywordInputRightClick

class MotionKeywordInputClickListener(private val bottomSheet: LiveThemeMotionKeywordEditBottomSheet) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // This mutable holder is passed to both the input listener and the OK action so they share
        // one value, and it starts empty.
        val text = Ref.ObjectRef<String>()
        text.element = ""
        val builder = SimpleDialog.Builder(bottomSheet.requireContext())
        builder.setTitle(R.string.motion_input_keyword)

        builder.setInput(
            bottomSheet.getString(R.string.btn_input),
            listener = KeywordTextSync(text)
        )
        builder.setLeftButton(R.string.action_cancel, false, DismissSimpleDialog)
        builder.setRightButton(R.string.action_ok, true, MotionKeywordInputRightClick(text, bottomSheet))

        bottomSheet.editDialog = builder.build()
        try {
            // Posted 170 ms ahead so the focus runnable runs after the dialog built here is shown;
            // an exception from creating the Handler is swallowed.
            Handler().postDelayed(MotionKeywordInputFocusRunnable(bottomSheet), 170L)
        } catch (e: Exception) {
        }
        bottomSheet.editDialog?.show(true)
    }

}
