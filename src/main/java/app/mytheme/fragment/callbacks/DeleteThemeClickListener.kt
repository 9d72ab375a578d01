/*
 * Handles a tap on the delete option in a theme's balloon menu. It finds the row's view model and
 * builds a confirmation dialog that shows the theme name. It stores that dialog on the fragment as
 * genericDialog, shows it, and then closes the balloon.
 */
package app.mytheme.fragment.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.playkeyboard.mytheme.main.fragment.DeleteThemeAction
import kr.pelnolia.playkeyboard.mytheme.main.fragment.DeleteThemeDismiss
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class DeleteThemeClickListener(
    private val fragment: MyThemeFragment,
    private val viewHolder: RecyclerView.ViewHolder,
    private val balloon: Balloon
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The holder's adapter position may be -1 (NO_POSITION) or may point at a row that is not
        // a theme, such as a header. In either case getOrNull or the safe cast gives null, and the
        // click does nothing: no dialog opens and the balloon stays open.
        val viewModel = fragment.recyclerList.getOrNull(viewHolder.adapterPosition) as? MyThemeListViewModel
            ?: return
        val builder = MyThemeDialog.Builder(fragment.requireContext())
        builder.setTitle(R.string.my_theme_delete)
        builder.description = viewModel.name
        builder.themeCount = 0
        builder.message = builder.context.getString(R.string.action_delete_content)
        // The button roles are swapped: the confirm slot shows Cancel and only closes, while the
        // cancel slot shows Delete and removes the theme.
        builder.setConfirmButton(R.string.action_cancel, listener = DeleteThemeDismiss())
        // Deleting first removes the theme from the fragment's list, then runs DeleteThemeAction
        // for the same view model with the lambda's argument.
        builder.setCancelButton(R.string.my_theme_delete, true) {
            fragment.removeTheme(viewModel)
            DeleteThemeAction(fragment, viewModel).invoke(it)
        }
        val build = builder.build()
        fragment.genericDialog = build
        build.show()
        balloon.dismiss()
    }
}
