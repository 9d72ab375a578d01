package kr.pelnolia.playkeyboard.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import kr.pelnolia.playkeyboard.R

/**
 * A ScrollView that grows with its content up to app:maxHeight and scrolls beyond it; without
 * maxHeight it measures like a plain ScrollView.
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (maxHeight <= 0) heightMeasureSpec else MeasureSpec.makeMeasureSpec(
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight
            else minOf(maxHeight, MeasureSpec.getSize(heightMeasureSpec)),
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, spec)
    }
}
