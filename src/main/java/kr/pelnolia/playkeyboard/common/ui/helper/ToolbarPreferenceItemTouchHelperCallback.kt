package kr.pelnolia.playkeyboard.common.ui.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag reordering of the toolbar icon list: the rows from startPosition to
 * itemCount - endOffset can be dragged and dropped on, those before and after stay in place.
 * onItemMoved gets the drag's start and end positions once the row is dropped.
 */
abstract class ToolbarPreferenceItemTouchHelperCallback(
    private val startPosition: Int,
    private val endOffset: Int
) : ItemTouchHelper.Callback() {

    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    abstract fun onItemMoved(fromPosition: Int, toPosition: Int)

    private fun isFixed(recyclerView: RecyclerView, position: Int): Boolean =
        position < startPosition || position > (recyclerView.adapter?.itemCount ?: 0) - endOffset

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isFixed(recyclerView, viewHolder.adapterPosition)) 0
        else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (isFixed(recyclerView, target.adapterPosition)) return false
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = viewHolder.adapterPosition
        dragTo = target.adapterPosition
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is off (no swipe flags).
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
