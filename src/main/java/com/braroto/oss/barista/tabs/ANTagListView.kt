/*
 * A horizontally scrolling tag bar that inflates one view per ANTagItem into an inner
 * ConstraintLayout and positions them with a ConstraintSet, either in one row or, when toggled,
 * wrapped into several rows. Adding an item, setting toggled and every onMeasure pass rebuild all
 * child views through rearrangeViews. Clicking a tag moves the selection, calls select or deselect
 * on the items and notifies the listener. rearrangeViews records selectedIdPos, and onLayout
 * applies it as scrollX.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.braroto.oss.barista.R
import java.util.concurrent.atomic.AtomicInteger

class ANTagListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs, 0) {

    @Dimension
    val DEFAULT_GAP_TEXT_ICON = 8
    /**
     * Spacing fields are in dp and are converted to pixels with dpToPx only inside rearrangeViews.
     */
    var MIN_VERTICAL_MARGIN = 8
    @Dimension
    private val edgeGap = 16
    @Dimension
    var GAP_BETWEEN_BUTTON = 4
    @Dimension
    val FIXED_WRAP_GUTTER_MIN = 16

    val constraintLayout = ConstraintLayout(context)
    var tabBarViews: ArrayList<View> = arrayListOf()
    var rowViews: ArrayList<ConstraintLayout> = arrayListOf()
    var items: ArrayList<ANTagItem> = arrayListOf()
    /**
     * Only scrolls when not toggled. If the view starts at or right of scrollX, the bar scrolls
     * only when the view plus gap passes the viewport's right edge. For example, at density 1 with
     * scrollX 0, width 300 and a view at x 250 that is 80 wide: 250+80+16=346>300, so it scrolls
     * to 46. A view starting left of scrollX is brought to edgeGap pixels from the left.
     */
    var selectedItem: ANTagItem? = null
        set(value) {
            field = value
            value?.view?.let { view ->
                val left = view.x.toInt()
                if (!toggled)
                    if (left >= scrollX) {
                        if (left + view.measuredWidth + dpToPx(edgeGap) > scrollX + measuredWidth) {
                            smoothScrollTo(view.x.toInt() + view.measuredWidth + dpToPx(edgeGap) - measuredWidth, 0)
                        }
                        else smoothScrollTo(scrollX, 0)
                    } else smoothScrollTo(view.x.toInt() - dpToPx(edgeGap), 0)
            }
        }
    var multiline = true
    /**
     * Stays -1 until rearrangeViews finds the selected view, then holds a pixel offset used as
     * scrollX in onLayout.
     */
    var selectedIdPos:Int = -1
    var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    var toggleButton: ToggleButton? = null
    var wrapper :View? = null
    var lastPosition = 0
    var rowCount: Int = 0
    var toggled = false
        set(value) {
            field = value
            field = value
            rearrangeViews()
        }

    interface OnANTagSelectedListener {
        fun onTagSelected(tabBarItem: ANTagItem)
        fun onTagReselected(tabBarItem: ANTagItem)
        fun onTagDeselected(tabBarItem: ANTagItem)
    }

    var onTagSelectedListener: OnANTagSelectedListener? = null

    companion object {
        @JvmField
        val nextGeneratedId = AtomicInteger(1)
    }

    init {
        // The ConstraintLayout is the scroll view's only child, and wrap_content lets it grow
        // wider than the viewport so it can scroll.
        this.addView(constraintLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    fun addItem(tabBarItem: ANTagItem) {
        items.add(tabBarItem)
        rearrangeViews()
    }

    fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = this.resources.displayMetrics
        return (dp.toFloat() * displayMetrics.density).toInt()
    }

    fun rearrangeViews() {
        val maxWidth = measuredWidth
        // minWidth makes the container at least as wide as the viewport. It is 0 before the first
        // measure.
        constraintLayout.minWidth = maxWidth
        constraintLayout.removeAllViews()


        val viewIds: ArrayList<Int> = ArrayList()
        tabBarViews.clear()
        var selectedId = 0
        items.forEach { item ->
            val text = item.name
            // Fresh views are inflated on every rebuild, so item.view is replaced each time.
            val newItem = inflate(context, R.layout.list_item_tab_bar, null)
            val textView = newItem.findViewById<TextView>(R.id.txt_name)
            textView.text = text
            newItem.tag = item.tag
            newItem.id = View.generateViewId()
            item.view = newItem
            viewIds.add(newItem.id)
            constraintLayout.addView(newItem)
            tabBarViews.add(newItem)
            // The previous selection is read before the assignment. As a result, the setter's
            // scroll runs first, then the old item is deselected and notified, then the new one.
            newItem.setOnClickListener {
                val selectedItem = this.selectedItem
                if (selectedItem == item) {
                    onTagSelectedListener?.onTagReselected(item)
                } else {
                    this.selectedItem = item
                    selectedItem?.let { selectedItem ->
                        selectedItem.deselect()
                        onTagSelectedListener?.onTagDeselected(selectedItem)
                    }
                    item.select()
                    onTagSelectedListener?.onTagSelected(item)
                }
            }
            // Brings the new view's select state back in line with selectedItem after the rebuild.
            selectedItem?.let {
                if (it == item) {
                    item.select()
                    selectedId = newItem.id
                } else item.deselect()
            } ?: run {
                item.deselect()
            }
        }


        val constraints = ConstraintSet()
        constraints.clone(constraintLayout)
        var lastViewId = 0
        val minVerticalMargin = dpToPx(MIN_VERTICAL_MARGIN)
        val edgeGap = dpToPx(edgeGap)
        val gapBetweenButton = dpToPx(GAP_BETWEEN_BUTTON)
        var height = 0
        var rowWidth = 0
        for (a in 0 until viewIds.size) {
            constraints.setHorizontalChainStyle(viewIds[a], ConstraintSet.CHAIN_PACKED)
            constraints.setHorizontalBias(viewIds[a], 0f)
            // Measuring with UNSPECIFIED gives the tag's natural width for the row-fit check.
            tabBarViews[a].measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            var width = tabBarViews[a].measuredWidth

            var lastViewWidth = 0
            if (height == 1) {
                lastViewWidth = measuredWidth
            }else lastViewWidth = measuredWidth

            // Uses the row width before this view, minus the gap. With a gap of 16 and a first
            // view 100 wide, rowWidth is 116, so a selected second view gives 100, leaving it 20
            // px from the left.
            if(selectedId == viewIds[a]) selectedIdPos = rowWidth - edgeGap
            // A row starts at the first view, or when toggled and the view would push the row past
            // the viewport. For example, rowWidth 250 plus width 60 is more than 300, so a new row
            // starts.
            if (a == 0 || toggled && ((rowWidth + width) > lastViewWidth)) {
                height++

                if (a == 0) {
                    constraints.connect(viewIds[a], TOP, 0, TOP, minVerticalMargin)
                }
                else {
                    // lastViewId is the first view of the previous row, so each new row hangs
                    // below it.
                    constraints.connect(viewIds[a], TOP, lastViewId, BOTTOM, gapBetweenButton)
                }

                constraints.connect(viewIds[a], START, 0, START, edgeGap)
                rowWidth = width
                rowWidth += edgeGap
                lastViewId = viewIds[a]
            }
            else {
                // Views in the same row align to the top of that row's first view.
                constraints.connect(viewIds[a], TOP, lastViewId, TOP, 0)
                constraints.connect(viewIds[a], START, viewIds[a - 1], END, gapBetweenButton)
                rowWidth += gapBetweenButton
                rowWidth += width
            }
            // The last view pins the container's bottom so its height wraps the rows. In one-row
            // mode it also pins the end, so the packed chain with bias 0 stays left-aligned.
            if (a == constraintLayout.childCount - 1) {
                constraints.connect(viewIds[a], BOTTOM, 0, BOTTOM, minVerticalMargin)
                if (!toggled) {
                    constraints.connect(viewIds[a], END, 0, END, edgeGap)
                }
                rowWidth += edgeGap
            }
        }
        rowCount = height
        constraints.applyTo(constraintLayout)
        (rowCount > 1 || measuredWidth < rowWidth).run {
            if (!this) toggleButton?.visibility = View.GONE
            else toggleButton?.visibility = View.VISIBLE
        }
        this.requestLayout()
    }


    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        scrollX = selectedIdPos
    }

    /**
     * The first pass, with the container emptied, sets this view's measured width. rearrangeViews
     * reads that width, and the second pass measures the rebuilt children.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rearrangeViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


}
