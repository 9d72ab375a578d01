package kr.pelnolia.playkeyboard.common.ui.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag reordering of a list whose last footerCount rows (an "add" row, a guide ...)
 * stay in place: they can neither be dragged nor dropped on. onItemMoved gets the drag's start
 * and end positions once the row is dropped.
 */
abstract class RecyclerItemTouchHelperCallback(private val footerCount: Int) : ItemTouchHelper.Callback() {

    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    abstract fun onItemMoved(fromPosition: Int, toPosition: Int)

    private fun isFixed(recyclerView: RecyclerView, position: Int): Boolean =
        position >= (recyclerView.adapter?.itemCount ?: 0) - footerCount

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isFixed(recyclerView, viewHolder.adapterPosition)) 0
        else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /** True when the row may move to target's place; the subclass then moves it. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (isFixed(recyclerView, target.adapterPosition)) return false
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = viewHolder.adapterPosition
        dragTo = target.adapterPosition
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val from = dragFrom
        val to = dragTo
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
        if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION && from != to) {
            onItemMoved(from, to)
        }
    }
}
