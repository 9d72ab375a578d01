/*
 * Callers fill items and set showType, bold and listener, then call refreshItems, which rebuilds a
 * button for each item in one row and links each item to its view. Setting selectedItem restyles
 * every linked button. A tap reports the previous selection first, then either a reselect or,
 * after selectedItem is updated, a selection.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.braroto.oss.barista.R

/** A scrolling row of tab buttons; a tap selects the tab and tells the listener. */
class ANTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    /**
     * onANTabPreselect gets the old selection, null when there is none.
     */
    interface OnANTabSelectedListener {
        fun onANTabPreselect(item: ANTabBarItem?)
        fun onANTabReselected(tab: ANTabBarItem)
        fun onANTabSelected(tab: ANTabBarItem)
    }

    /**
     * In dp, applied on both sides of each tab: 8 at density 2.0 gives 16 px left and right.
     */
    var MIN_HORITONTAL_MARGIN = 8
    var items: ArrayList<ANTabBarItem> = arrayListOf()
    private val row = LinearLayout(context)
    private var listener: OnANTabSelectedListener? = null
    private var viewPager: ViewPager? = null
    private var showType = 0
    private var selectedBold = false
    var selectedItem: ANTabBarItem? = null
        set(value) {
            field = value
            refreshSelection()
        }

    init {
        addView(row)
    }

    fun setOnTabSelectedListener(listener: OnANTabSelectedListener) { this.listener = listener }

    fun setViewPager(viewPager: ViewPager) { this.viewPager = viewPager }

    /** 1 spreads the tabs over the bar's width; 0 keeps them at their own width. */
    fun setShowType(type: Int) { showType = type }

    fun setSelectedBold(bold: Boolean) { selectedBold = bold }

    fun refreshItems() {
        row.removeAllViews()
        isFillViewport = showType == 1
        // width is 0 before the bar is laid out, so no minimum width is set then.
        row.minimumWidth = if (showType == 1) width else 0
        val margin = (MIN_HORITONTAL_MARGIN * resources.displayMetrics.density).toInt()
        items.forEach { item ->
            val view = inflate(context, R.layout.list_item_tab_bar, null)
            view.findViewById<TextView>(R.id.txt_name).text = item.name
            view.setOnClickListener {
                listener?.onANTabPreselect(selectedItem)
                // ANTabBarItem does not override equals, so this is a same-object check.
                if (selectedItem == item) listener?.onANTabReselected(item) else {
                    // The setter restyles the buttons before the listener hears of the change.
                    selectedItem = item
                    listener?.onANTabSelected(item)
                }
            }
            item.view = view
            row.addView(view, LinearLayout.LayoutParams(if (showType == 1) 0 else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                .apply { setMargins(margin, 0, margin, 0) })
        }
        refreshSelection()
    }

    private fun refreshSelection() {
        // Items without a view yet are skipped.
        items.forEach { item ->
            item.view?.isSelected = item == selectedItem
            item.view?.findViewById<TextView>(R.id.txt_name)?.typeface =
                if (selectedBold && item == selectedItem) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
