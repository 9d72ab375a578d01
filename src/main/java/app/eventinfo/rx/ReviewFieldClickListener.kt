/*
 * Click handler for the review field: it focuses the comment editor, logs a field-click event only
 * when a view was passed, and asks the input method manager to show the soft keyboard.
 */
package app.eventinfo.rx

import android.view.View
import android.view.inputmethod.InputMethodManager
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity

class ReviewFieldClickListener(private val activity: EventInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.editComment.run {
            requestFocus()
            view?.let {
                val id = activity.eventId
                analyst.logEvent("user_event_review_field_click", mapOf("item_id" to id))
            }
            activity.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
