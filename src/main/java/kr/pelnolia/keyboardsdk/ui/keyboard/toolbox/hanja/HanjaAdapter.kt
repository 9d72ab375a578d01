/*
 * Pages a list of hanja matches for a ViewPager. Each page inflates a layout holding a two-column
 * grid and fills it with the next pageUnit items. Cells are bound through HanjaGridAdapter with
 * the dismiss callback, so a tap can close the popup.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.ui.adapters.ItemViewAdapter

class HanjaAdapter(
    private val items: ArrayList<HanjaModel>,
    private val pageUnit: Int,
    val dismiss: InputCallback
) : PagerAdapter() {

    override fun isViewFromObject(v: View, obj: Any): Boolean {
        return v == obj as View
    }

    override fun getCount(): Int {
        // Ceiling division: 17 items with pageUnit 8 gives 16 / 8 + 1 = 3 pages; an empty list
        // still yields 1.
        return (items.size - 1) / pageUnit + 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Requires the static keypadService to be set, otherwise the !! throws.
        val service = PlayKeyboardService.keypadService!!
        val inflater =
            service.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

        val v = inflater.inflate(R.layout.item_hanja_pager_item, container, false)
        val currentPage = position + 1
        val hanjas = ArrayList<HanjaModel>()

        // The start index is position * pageUnit; for position 2 and unit 8 the loop takes indices
        // 16 to 23, stopping early at items.size.
        var idx = pageUnit * currentPage - pageUnit
        while (idx < pageUnit * currentPage && idx < items.size) {
            hanjas.add(items[idx])
            idx++
        }

        val rv = v.findViewById<RecyclerView>(R.id.hanja_grid_view)
        rv.layoutManager = GridLayoutManager(rv.context, 2)
        rv.adapter = ItemViewAdapter(
            rv.context, listOf(HanjaGridAdapter(dismiss)), hanjas
        )

        container.addView(v)

        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
