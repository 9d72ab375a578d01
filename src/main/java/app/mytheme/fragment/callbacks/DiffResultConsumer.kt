/*
 * Applies a computed diff to the fragment's adapter and redraws the row for the theme currently in
 * use. It then handles any theme id that MainActivity left in pendingMessage by downloading and
 * applying the listed theme with that id.
 */
package app.mytheme.fragment.callbacks

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel

class DiffResultConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any) {
        val diffResult = obj as DiffUtil.DiffResult
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(fragment.recyclerAdapter))
        // If no row is a MyThemeUsingHeaderViewModel, indexOfFirst gives -1, and that value is
        // passed to notifyItemChanged as it is.
        val indexOfFirst = fragment.recyclerList.indexOfFirst { it is MyThemeUsingHeaderViewModel }
        fragment.recyclerAdapter.notifyItemChanged(indexOfFirst)
        val activity = fragment.activity as? MainActivity
        // Install the theme the activity asked for, then clear the request
        if (activity != null && activity.pendingMessage.isNotEmpty()) {
            val list = fragment.recyclerList.filterIsInstance<MyThemeListViewModel>()
            val themeVM = list.firstOrNull { it.themeId == activity.pendingMessage }
            if (themeVM != null) {
                fragment.downloadAndApplyTheme(themeVM, fragment.recyclerList.indexOf(themeVM), false)
            }
            // The request is cleared even when no listed theme matched, so an unknown id is
            // dropped and not tried again on the next diff.
            activity.pendingMessage = ""
            return
        }
    }
}
