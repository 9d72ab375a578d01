/*
 * Rebuilds the filter dialog's creator rows from the fragment's theme ids for the given event
 * flag, then refreshes the adapter so the rows are redrawn.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.MyThemeCreatorViewModel

class FilterCreatorsUpdater(
    private val fragment: MyThemeFragment
) : (Boolean) -> Unit {

    override fun invoke(isEvent: Boolean) {
        // Does nothing when no filter dialog is open.
        fragment.filterDialog?.let { dialog ->
            dialog.creatorViewModels.clear()
            // A row starts out selected only if its id is already in the dialog's
            // selectedThemeNames, so earlier choices survive the rebuild.
            fragment.getThemeIds(isEvent).forEach { themeId ->
                dialog.creatorViewModels.add(MyThemeCreatorViewModel(
                        creatorName = themeId,
                        selected = dialog.selectedThemeNames.contains(themeId)
                ))
            }
            dialog.adapter.notifyDataSetChanged()
        }
    }
}
