/*
 * Posts a ThemeListRefreshTask carrying the received list to the theme RecyclerView's queue. If
 * the fragment has no view or that RecyclerView is not found, the list is dropped.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class ListPostConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any) {
        val view = fragment.view
        (view?.findViewById<View>(R.id.theme_recycler_view) as? RecyclerView)
            ?.post(ThemeListRefreshTask(fragment, obj as List<Any>))
    }
}
