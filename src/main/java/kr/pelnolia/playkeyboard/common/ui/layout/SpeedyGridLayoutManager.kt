/*
 * Scrolls a grid to a position with a smooth scroller whose speed depends on the item count, and
 * turns off predictive item animations.
 */
package kr.pelnolia.playkeyboard.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyGridLayoutManager : GridLayoutManager {

    constructor(
        context: Context,
        spanCount: Int
    ) : super(context, spanCount)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Fewer milliseconds per pixel, and so a faster scroll, the more items there are
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Integer division sets the time per pixel, which is then divided by densityDpi:
                // 57 items give 25 - 5 = 20, 100 items give 15, more than 100 also give 15, and 10
                // or fewer give 25.
                return (if (itemCount > 10 && itemCount in 11..100) {
                    25f - itemCount / 10
                } else if (itemCount > 10) {
                    15f
                } else {
                    25f
                }) / displayMetrics.densityDpi
            }
        }
        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Returning false means the RecyclerView runs no pre-layout pass for predictive animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
