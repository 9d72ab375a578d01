/*
 * On each call, computes the DiffUtil result between the old and new row lists with
 * MyThemeDiffCallback, and returns it as the Callable's result.
 */
package app.mytheme.fragment.callbacks

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Callable
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeDiffCallback

class DiffCallable(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : Callable<DiffUtil.DiffResult> {
    override fun call(): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(MyThemeDiffCallback(oldList, newList))
    }
}
