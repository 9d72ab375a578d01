/*
 * Measures the soft keyboard's height with an invisible popup that has zero width and full height
 * and resizes when the keyboard opens, then reports each change to registered listeners. The host
 * calls onResume to show the popup over the activity's content view and start listening to layouts
 * of the popup's inner container. It calls onPause to stop listening and dismiss the popup. On
 * each global layout, the bottom of the container's visible frame is subtracted from the display
 * height plus any top cutout. Listeners are told only when the result differs from the last
 * measured value.
 */
package io.channel.plugin.android.feature.chat.provider

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import com.dordavel.channel.plugin.android.R

class KeyboardHeightProvider(
    private val activity: Activity
) : PopupWindow(activity) {

    /** keyboard 사이즈 변경된 것을 받을 수 있는 리스너  */
    interface KeyboardListener {
        fun onKeyboardHeightChanged(
            height: Int
        )
    }

    private var parentView: View? = null

    // resize를 감지할 targetView - parentView 감싸는 Container
    private var resizableView: View
    /**
     * Starts at -1 so the first measured height is reported unless it happens to equal -1.
     */
    private var lastKeyboardHeight = -1
    private val keyboardListeners = ArrayList<KeyboardListener>()

    init {
        val view = View.inflate(activity, R.layout.ch_view_keyboard_height_provider, null)
        contentView = view
        resizableView = contentView.findViewById(R.id.ch_keyResizeContainer)
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard appears, and that shrink
        // is what computeKeyboardState measures.
        softInputMode = LayoutParams.SOFT_INPUT_ADJUST_RESIZE or LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

        // popup window size change 허용 - keyboard size 변경 감지 가능
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering the activity's content, while full height still
        // lets it follow the keyboard.
        width = 0
        height = LayoutParams.MATCH_PARENT
    }

    private fun getTopCutoutHeight(): Int {
        var topCutoutHeight = 0
        // rootWindowInsets는 23이상에서만 사용 가능하기 때문에 23이상일 때만 체크
        if (
            activity.window != null &&
            activity.window.decorView != null &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && activity.window.decorView.rootWindowInsets != null
        ) {
            // 28이상일 때만 cutout 관련한 처리
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                activity.window.decorView.rootWindowInsets.displayCutout != null) {
                    // Only cutout rects that start at the top edge count, and their heights are
                    // summed, so one rect spanning 0 to 80 adds 80.
                    for (rect in activity.window.decorView.rootWindowInsets.displayCutout.boundingRects) {
                        if (rect.top == 0) {
                            topCutoutHeight += rect.bottom - rect.top
                        }
                    }
                }
        }
        return topCutoutHeight
    }
    private fun computeKeyboardState() {
        val displaySize = Point()
        activity.windowManager.defaultDisplay.getSize(displaySize)

        val originalRect = Rect()
        resizableView.getWindowVisibleDisplayFrame(originalRect)
        val currentOrientation = activity.resources.configuration.orientation

        // 현재 screen size([size.y] + topCutoutHeight) -  screen rect([rect.bottom]) = keyboard height
        val height = displaySize.y + getTopCutoutHeight() - originalRect.bottom

        if (height != lastKeyboardHeight) {
            notifyKeyboardHeightChanged(height, currentOrientation)
        }
        lastKeyboardHeight = height
    }

    // 등록과 해제에 같은 인스턴스를 사용
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        computeKeyboardState()
    }

    private fun notifyKeyboardHeightChanged(
        height: Int,
        orientation: Int,
    ) {
        for (listener in keyboardListeners) {
            listener.onKeyboardHeightChanged(height)
        }
    }

    fun addKeyboardListener(listener: KeyboardListener) {
        keyboardListeners.add(listener)
    }

    fun onPause() {
        resizableView.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
        dismiss()
    }

    fun onResume() {
        parentView = activity.findViewById(android.R.id.content)
        parentView?.run {
            // Posting defers the work until the content view is laid out, and the window-token
            // check keeps showAtLocation from running before that view is attached.
            post {
                resizableView.viewTreeObserver.addOnGlobalLayoutListener(
                    globalLayoutListener
                )
                if (!isShowing && parentView?.windowToken != null) {
                    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }

    /** element 제거  */
    fun removeKeyboardListener(listener: KeyboardListener) {
        keyboardListeners.remove(listener)
    }
}
