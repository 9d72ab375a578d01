/*
 * Lets a swipe-to-refresh container give up a gesture once the finger moves sideways, so
 * horizontal scrolling inside it keeps working.
 */
package kr.pelnolia.playkeyboard.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class VerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Every later move is measured from the x of this down event.
            MotionEvent.ACTION_DOWN -> downX = MotionEvent.obtain(event).x
            // Sideways travel past the slop, such as 20 px against a 16 px slop, is not
            // intercepted, so the child keeps the event.
            MotionEvent.ACTION_MOVE -> if (deltaX(event) > touchSlop) {
                return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    private fun deltaX(ev: MotionEvent): Float {
        return abs(ev.x - downX)
    }
}
