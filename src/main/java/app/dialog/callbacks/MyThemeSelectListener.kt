/*
 * On click, flips a creator row's selected flag, keeps dialog.selectedThemeNames in step by adding
 * or removing creatorName, and then redraws only that row.
 */
package app.dialog.callbacks

import android.view.View
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.MyThemeCreatorViewModel

class MyThemeSelectListener(
    private val viewModel: MyThemeCreatorViewModel,
    private val dialog: MyThemeDialog,
    private val holder: Holder<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The flag is flipped first, so the branch below sees the new state.
        viewModel.selected = !viewModel.selected
        if (viewModel.selected) {
            dialog.selectedThemeNames.add(viewModel.creatorName)
        } else {
            dialog.selectedThemeNames.remove(viewModel.creatorName)
        }
        // The position is read when the click happens, so the row's current index is refreshed.
        dialog.adapter.notifyItemChanged(holder.adapterPosition)
    }
}
