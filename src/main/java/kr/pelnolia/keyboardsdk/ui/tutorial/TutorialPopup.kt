/*
 * Shows a full-size tutorial overlay on the keyboard frame, with an HTML-formatted title and
 * description, a swinging hand image and a confirm button that closes it. The companion helpers
 * look up frame_keyboard in the service's content view and build a popup on it. They set the
 * first-run or first-scroll texts and call show. show starts the hand animation, sizes the window
 * to the frame's measured size and anchors it at the bottom.
 */
package kr.pelnolia.keyboardsdk.ui.tutorial

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * The popup is created without a context, and the service is used only to inflate the layout.
 */
class TutorialPopup(service: PlayKeyboardService, val inputView: View) :
    PopupWindow() {
    init {
        val inflater = LayoutInflater.from(service)
        val contentView = inflater.inflate(R.layout.layout_keyboard_tutorial, null)

        setContentView(contentView)

        contentView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dismiss()
        }

        setBackgroundDrawable(null)

        isTouchable = true
        isOutsideTouchable = true
        isFocusable = false
        // With clipping on, the window system keeps the overlay inside the screen.
        isClippingEnabled = true
    }

    fun setTextResource(context: Context, @StringRes title: Int, @StringRes description: Int) {
        // From API 24 the flag-taking fromHtml is used, and the one-argument form before that;
        // both render tags in the string resources as styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.findViewById<TextView>(R.id.text_title).text = Html.fromHtml(context.getString(title), Html.FROM_HTML_MODE_LEGACY)
            contentView.findViewById<TextView>(R.id.text_description).text = Html.fromHtml(context.getString(description), Html.FROM_HTML_MODE_LEGACY)
        } else {
            contentView.findViewById<TextView>(R.id.text_title).text = Html.fromHtml(context.getString(title))
            contentView.findViewById<TextView>(R.id.text_description).text = Html.fromHtml(context.getString(description))
        }
    }

    fun show() {
        val handImageView = contentView.findViewById<ImageView>(R.id.image_hand)

        // The hand slides horizontally from -40dp to +40dp over 600ms and reverses forever, so it
        // swings 80dp back and forth until the view is detached.
        val animation = TranslateAnimation(CalculateUtils.dpToPx(-40).toFloat(), CalculateUtils.dpToPx(40).toFloat(), 0f, 0f)
            .apply {
                startOffset = 0
                duration = 600
                interpolator = AccelerateDecelerateInterpolator()

                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }

        handImageView.startAnimation(animation)

        // Uses the frame's last measured size, so the overlay covers the keyboard frame exactly;
        // it is zero if the frame has not been measured yet.
        width = inputView.measuredWidth
        height = inputView.measuredHeight

        try {
            showAtLocation(inputView, Gravity.BOTTOM, 0, 0)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            // If the frame's window cannot host a popup, the error is logged and nothing is shown.
            debugLogger.log(e)
        }
    }

    companion object {
        fun showWhenFirstRun(service: PlayKeyboardService) {
            // Throws if the service has no content view, and the cast throws if frame_keyboard is
            // not a ConstraintLayout.
            val contentView = service.contentView!!
            val keyboardFrame = contentView.findViewById<View>(R.id.frame_keyboard) as ConstraintLayout

            TutorialPopup(service, keyboardFrame)
                .apply {
                    setTextResource(service, R.string.kbd_tutorial_drag1_title, R.string.kbd_tutorial_drag1_description)
                }.show()
        }

        /**
         * Same as showWhenFirstRun, except that it uses the second drag tutorial's texts.
         */
        fun showWhenFirstScroll(service: PlayKeyboardService) {
            val contentView = service.contentView!!
            val keyboardFrame = contentView.findViewById<View>(R.id.frame_keyboard) as ConstraintLayout

            TutorialPopup(service, keyboardFrame)
                .apply {
                    setTextResource(service, R.string.kbd_tutorial_drag2_title, R.string.kbd_tutorial_drag2_description)
                }.show()
        }
    }
}
