/*
 * Shows word suggestions as tappable text chips in a FlowLayout inside a PopupWindow, along with a
 * close button. Each chip carries its Suggestion in its tag. Clicks, long clicks, showing and
 * dismissal are all reported to the Listener. A chip click reports the suggestion and then
 * dismisses, while the close button only dismisses. Every dismissal reaches onClosed through
 * onDismiss, and show sizes and places the window at the keyboard frame of the service's content
 * view.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nex3z.flowlayout.FlowLayout
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.wordsuggestion.entity.PartialSuggestion
import kr.pelnolia.playkeyboard.wordsuggestion.entity.Suggestion

class SuggestionPopup(
    suggestions: List<Suggestion>,
    val service: PlayKeyboardService,
    val listener: Listener
) : PopupWindow(service), View.OnClickListener, View.OnLongClickListener, PopupWindow.OnDismissListener {

    interface Listener {
        fun onSuggestionClicked(popupWindow: SuggestionPopup, suggestion: Suggestion)
        fun onSuggestionLongClicked(popupWindow: SuggestionPopup, suggestion: Suggestion)
        fun onShown(popupWindow: SuggestionPopup)
        fun onClosed(popupWindow: SuggestionPopup)
    }

    private val flowLayout: FlowLayout
    private val closeButton: ImageView

    init {
        setOnDismissListener(this)
        isTouchable = true
        contentView = View.inflate(service, R.layout.layout_popup_keyboard_suggestion, null)
        // A transparent window background means only the inflated layout is seen.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        flowLayout = contentView.findViewById(R.id.flowlayout)
        closeButton = contentView.findViewById(R.id.btn_toolbar_close)
        closeButton.setOnClickListener(this)
        val theme = service.keyboardManager.theme
        val r = service.resources

        // 선택 효과 가져오기
        val outValue = TypedValue()
        // The resolved selectableItemBackground resource gives each chip the platform's pressed
        // feedback.
        service.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        // A fixed fallback color is used when the theme has no topbar or no value for this color.
        closeButton.setColorFilter(theme.topbar?.closeIconColor ?: -7829368)
        contentView.findViewById<View>(R.id.view_vr).setBackgroundColor(theme.topbar?.dividerColor ?: -7829368)

        // 팝업창에 텍스트 추가
        for (suggestion in suggestions) {
            val tv = TextView(service)
            tv.isClickable = true
            tv.isFocusable = true
            tv.setBackgroundResource(outValue.resourceId)
            // Partial suggestions are marked with a trailing tilde.
            tv.text = if (suggestion is PartialSuggestion) {
                suggestion.displayedTextOrWord + "~"
            } else {
                suggestion.displayedTextOrWord
            }
            // onClick and onLongClick read the Suggestion back from this tag.
            tv.tag = suggestion
            // getDimension returns pixels, and the textSize setter reads its value as sp; the
            // dimension is halved before use.
            tv.textSize = r.getDimension(R.dimen.text_body) / 2
            tv.gravity = Gravity.CENTER
            tv.setPadding(
                CalculateUtils.dp2px(8f).toInt(),
                CalculateUtils.dp2px(8f).toInt(),
                CalculateUtils.dp2px(8f).toInt(),
                CalculateUtils.dp2px(8f).toInt()
            )
            tv.setTextColor(theme.topbar?.contentTextColor ?: Color.BLACK)
            tv.setOnClickListener(this)
            tv.setOnLongClickListener(this)
            flowLayout.addView(tv)
        }
    }

    override fun onClick(v: View) {
        // The close button is recognized by its id; every other clicked view is a chip.
        if (v.id == R.id.btn_toolbar_close) {
            dismiss()
        } else {
            val suggestion = v.tag as Suggestion
            listener.onSuggestionClicked(this, suggestion)
            dismiss()
        }
    }

    /**
     * Runs on every dismissal, including after a chip click and after the close button.
     */
    override fun onDismiss() {
        listener.onClosed(this)
    }

    override fun onLongClick(v: View): Boolean {
        // Only chips register this listener, so the tag is a Suggestion. Returning true consumes
        // the long press, so no click follows and the popup stays open.
        val suggestion = v.tag as Suggestion
        listener.onSuggestionLongClicked(this, suggestion)
        return true
    }

    fun show() {
        val offset = intArrayOf(0, 0)
        // contentView must be non-null here or !! throws. The frame should already be measured,
        // because its measured size becomes the popup size.
        val keyboard =
            service.contentView!!.findViewById<ConstraintLayout>(R.id.frame_keyboard)
        width = keyboard.measuredWidth
        height = keyboard.measuredHeight
        // The popup is placed at the frame's location in its window, using Gravity.TOP.
        keyboard.getLocationInWindow(offset)
        val popupX = offset[0]
        val popupY = offset[1] - width
        val popupH = height
        try {
            // On BadTokenException the popup is not shown and onShown is not called.
            showAtLocation(keyboard, Gravity.TOP, offset[0], offset[1])
            listener.onShown(this)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            debugLogger.log(e)
        }
    }
}
