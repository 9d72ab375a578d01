package app.store.themeinfo.callback

import android.view.View
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

/**
 * Listener for handling focus changes of the comment.
 *
 * When the comment field gains focus while empty, it is pre-filled with a default review text. Also moves the cursor to the end.
 */
class CommentFocusListener(private val activity: ThemeInfoActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (activity.binding.editComment.text.isEmpty()) {
                // The default text is set only when the field is empty, so user-typed text is
                // never overwritten.
                activity.binding.editComment.setText(R.string.theme_review_pre_written)
            }
            // The cursor goes to the end whether the text was pre-filled or typed. Losing focus
            // does nothing.
            activity.binding.editComment.setSelection(activity.binding.editComment.text.length)
        }
    }
}
