// Replacement for the page indicator library's DotsIndicator (not available to this build): one dot per page of
// the attached ViewPager2, the current page's dot opaque.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setViewPager2(pager: ViewPager2) {
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pager.adapter?.itemCount ?: 0) {
            addView(View(context).apply { setBackgroundColor(Color.GRAY) }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until childCount) getChildAt(i).alpha = if (i == position) 1f else 0.3f
            }
        })
    }
}
