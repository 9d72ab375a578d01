/*
 * Shows a tooltip popup with a text and an arrow just above a keyboard key or a menu view, and
 * dismisses it on the next touch. Both entry points turn the target's position into coordinates
 * and hand them to a placement method. That method sets the text and measures the content to fix
 * the window size. It then picks x from the gravity and places the arrow through its
 * RelativeLayout params. Finally it pulls x inside the screen margins, moving the arrow the other
 * way, and shows the window above the target.
 */
package kr.pelnolia.keyboardsdk.ui.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.layout.hasFlag
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * The touch listener consumes events without calling performClick, which is what this lint
 * suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class KeyTutorialPopup(val context: Context) : PopupWindow(context) {

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no root, so the root's XML layout params are not applied; the window size
        // is set from measurement before each show.
        val layout = inflater.inflate(R.layout.layout_popup_key_tutorial, null)

        contentView = layout

        setBackgroundDrawable(null)

        isTouchable = true
        // Outside touch is on and focus is off, so the keyboard keeps input while taps outside
        // arrive as ACTION_OUTSIDE.
        isOutsideTouchable = true
        isFocusable = false
        // With clipping off, the window may extend past the screen; only the horizontal clamp
        // below keeps it inside.
        isClippingEnabled = false

        animationStyle = R.style.TutorialPopupStyle

        contentView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                // A press inside or any touch outside closes the popup.
                MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_DOWN -> {
                    dismiss()
                }
            }

            // Returning true consumes every event the content view receives.
            true
        }

        contentView.setOnClickListener {
            dismiss()
        }
    }

    fun showOnKey(
        key: Key,
        view: KeyboardBaseView,
        gravity: Int,
        @StringRes textRes: Int
    ) {
        // The screen location gives x, which is later checked against the screen width; the window
        // location gives y, because showAtLocation places the popup within the parent's window.
        val viewLoc = intArrayOf(0, 0)
        val viewWinLoc = intArrayOf(0, 0)
        view.getLocationOnScreen(viewLoc)
        view.getLocationInWindow(viewWinLoc)

        try {
            // Key coordinates are relative to the keyboard view, so the view's origin and padding
            // are added; key.x 100, screen x 0 and paddingLeft 10 give targetX 110.
            showOnTarget(
                view,
                key.width,
                key.x + viewLoc[0] + view.paddingLeft,
                viewWinLoc[1] + key.y + view.paddingTop,
                gravity,
                textRes
            )
        } catch (e: NullPointerException) {
            // A NullPointerException during placement is logged with the key label, and no popup
            // is shown.
            e.printStackTrace()
            debugLogger.log(e)
            debugLogger.log(TAG, "KeyTutorialPopup showOnKey(${key.label})")
        }
    }

    /**
     * Positions the popup over an arbitrary menu view, using its screen location and width as the
     * target.
     */
    fun showOnMenu(menu: View, gravity: Int, textRes: Int) {
        val menuLoc = intArrayOf(0, 0)
        menu.getLocationOnScreen(menuLoc)

        try {
            showOnMenuTarget(
                menu,
                menu.width,
                menuLoc[0],
                menuLoc[1],
                gravity,
                textRes
            )
        } catch (e: NullPointerException) {
            debugLogger.log(e)
        }
    }

    /**
     * Same placement as showOnTarget, except that y comes from the parent's own top edge in its
     * window.
     */
    fun showOnMenuTarget(parent: View, targetWidth: Int, targetX: Int, targetY: Int, gravity: Int, @StringRes textRes: Int) {
        val screenSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(screenSize)

        contentView.findViewById<TextView>(R.id.text_tutorial).setText(textRes)

        // Unspecified measure lets the bubble wrap its text, and the window is then fixed to that
        // size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        width = contentView.measuredWidth
        height = contentView.measuredHeight

        val margin8 = CalculateUtils.dp2px(8f).toInt()
        val margin6 = CalculateUtils.dp2px(6f).toInt()

        val arrowView = contentView.findViewById<ImageView>(R.id.image_arrow)
        val arrowLp = arrowView.layoutParams as RelativeLayout.LayoutParams

        arrowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val arrowMeasuredWidth = arrowView.measuredWidth
        val arrowHalfWidth = arrowMeasuredWidth / 2

        val halfTargetWidth = targetWidth / 2

        // With the RIGHT flag, the popup's right edge lines up with the target's right edge;
        // otherwise the left edges line up.
        var x = if (gravity hasFlag Gravity.RIGHT) {
            targetX + targetWidth - width
        } else {
            targetX
        }

        // Only exact CENTER, LEFT or RIGHT values set the arrow; any other value leaves the
        // existing params unchanged.
        when (gravity) {
            Gravity.CENTER -> {
                arrowLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            Gravity.LEFT -> {
                // The popup's left edge equals the target's left edge, so this centres the arrow
                // on the target; width 120 and arrow 20 give a margin of 50.
                arrowLp.leftMargin = halfTargetWidth - arrowHalfWidth
            }
            Gravity.RIGHT -> {
                // Measured from the popup's left edge: targetX 500, width 120 and popup width 300
                // give x 320 and margin 500+60-10-320=230.
                arrowLp.leftMargin = targetX + halfTargetWidth - arrowHalfWidth - x
            }
        }

        // Keep the popup within the screen margins, moving the arrow so it still points at the target
        if (x < margin8) {
            // The popup moves right to the 8dp margin and the arrow moves left by the same amount,
            // floored at 0 so it stays inside the bubble.
            val diff = margin8 - x
            x += diff
            arrowLp.leftMargin -= diff
            if (arrowLp.leftMargin < 0) {
                arrowLp.leftMargin = 0
            }
        }

        val inputViewScreenRight = (screenSize.x - margin8)

        // If the popup ends past the right margin, it moves left by the overflow and the arrow
        // moves right to keep pointing at the target.
        if (x + width > inputViewScreenRight) {
            val diff = (x + width) - inputViewScreenRight
            x -= diff
            arrowLp.leftMargin += diff
        }

        val parentViewWinLoc = intArrayOf(0, 0)
        parent.getLocationInWindow(parentViewWinLoc)

        // Places the bubble's bottom 6dp above the parent's top.
        var y = parentViewWinLoc[1] - height - margin6

        try {
            // LEFT|TOP makes x and y offsets from the top-left corner. BadTokenException, raised
            // when the parent window cannot host a popup, is only printed.
            showAtLocation(parent, Gravity.LEFT or Gravity.TOP, x, y)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * Places the popup so that its bottom sits 6dp above targetY.
     */
    fun showOnTarget(parent: View, targetWidth: Int, targetX: Int, targetY: Int, gravity: Int, @StringRes textRes: Int) {
        val screenSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(screenSize)

        contentView.findViewById<TextView>(R.id.text_tutorial).setText(textRes)

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        width = contentView.measuredWidth
        height = contentView.measuredHeight

        val margin8 = CalculateUtils.dp2px(8f).toInt()
        val margin6 = CalculateUtils.dp2px(6f).toInt()

        val arrowView = contentView.findViewById<ImageView>(R.id.image_arrow)
        val arrowLp = arrowView.layoutParams as RelativeLayout.LayoutParams

        arrowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val arrowMeasuredWidth = arrowView.measuredWidth
        val arrowHalfWidth = arrowMeasuredWidth / 2

        val halfTargetWidth = targetWidth / 2

        var x = if (gravity hasFlag Gravity.RIGHT) {
            targetX + targetWidth - width
        } else {
            targetX
        }

        when (gravity) {
            Gravity.CENTER -> {
                arrowLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            Gravity.LEFT -> {
                arrowLp.leftMargin = halfTargetWidth - arrowHalfWidth
            }
            Gravity.RIGHT -> {
                arrowLp.leftMargin = targetX + halfTargetWidth - arrowHalfWidth - x
            }
        }

        // Keep the popup within the screen margins, moving the arrow so it still points at the target
        if (x < margin8) {
            val diff = margin8 - x
            x += diff
            arrowLp.leftMargin -= diff
            if (arrowLp.leftMargin < 0) {
                arrowLp.leftMargin = 0
            }
        }

        val inputViewScreenRight = (screenSize.x - margin8)

        if (x + width > inputViewScreenRight) {
            val diff = (x + width) - inputViewScreenRight
            x -= diff
            arrowLp.leftMargin += diff
        }

        // With targetY 400, height 100 and margin6 12, y is 288.
        var y = -height - margin6 + targetY

        try {
            showAtLocation(parent, Gravity.LEFT or Gravity.TOP, x, y)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "KeyTutorialPopup"
    }

}
