/*
 * Supplies a PopupWindow base for panels drawn over the keyboard. init inflates the given layout
 * into contentView, creates a Glide request manager and sets the touch flags. show() then sizes
 * the window to the keyboard frame and places it below the dummy view. It logs a bad window token
 * instead of crashing.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.func.debug.debugLogger

abstract class KeyboardDialogBase(
    private val keyboardService: PlayKeyboardService,
    @LayoutRes val layoutId: Int
) : PopupWindow() {
    /**
     * Glide is bound to the keyboard service context; subclasses such as KeyboardBannerPopup use
     * this manager to load images.
     */
    val imageRequestManager: RequestManager

    init {
        this.imageRequestManager = Glide.with(keyboardService)
        // The layout is inflated with a null root, so its root view is not attached to any parent.
        contentView = LayoutInflater.from(keyboardService).inflate(layoutId, null)
        setBackgroundDrawable(null)
        isTouchable = true
        isOutsideTouchable = true
        // Not focusable, so the popup does not take key focus away from the keyboard window.
        isFocusable = false
        isClippingEnabled = false
    }

    fun show(outsideTouchable: Boolean = true) {
        // If frame_keyboard or dummy cannot be found, show() quietly returns and the popup stays
        // hidden.
        val targetView =
            keyboardService.contentView?.findViewById<ConstraintLayout>(R.id.frame_keyboard)
                ?: return
        val dummyView =
            keyboardService.contentView?.findViewById<TextView>(R.id.dummy) ?: return
        // Measured sizes are 0 before the first layout pass, which would make the popup 0 by 0.
        width = targetView.measuredWidth
        height = targetView.measuredHeight
        isOutsideTouchable = outsideTouchable
        try {
            // Anchored at the top of targetView's window and pushed down by the dummy view's
            // measured height.
            showAtLocation(
                targetView,
                Gravity.TOP,
                0,
                dummyView.measuredHeight
            )
        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
            debugLogger.log(ex)
        }
    }
}
