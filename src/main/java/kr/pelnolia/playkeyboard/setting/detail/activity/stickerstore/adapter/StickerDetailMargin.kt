package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps around the stickers of the detail grid: 8dp between columns and rows, the outer
 * columns flush with the list's edges.
 */
class StickerDetailMargin : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val gap = (GAP_DP * view.resources.displayMetrics.density).toInt()
        val column = position % spanCount
        outRect.left = column * gap / spanCount
        outRect.right = gap - (column + 1) * gap / spanCount
        outRect.bottom = gap
    }

    companion object {
        private const val GAP_DP = 8f
    }
}
