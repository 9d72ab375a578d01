/*
 * Returns the filter dialog to its defaults and applies them at once. It then saves, rebuilds the
 * list, publishes the event and dismisses in the same order as FilterApplyAction.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import android.widget.CheckBox
import android.widget.RadioGroup
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class FilterResetAction(
    private val fragment: MyThemeFragment
) : (MyThemeDialog) -> Unit {

    override fun invoke(dialog: MyThemeDialog) {
        dialog.sortCriteria = 0
        // Checks the group's first child so the visible selection matches sortCriteria 0. If the
        // group had no children, getChildAt(0) would return null and this line would throw.
        dialog.layout.findViewById<RadioGroup>(R.id.filter_radio_group).check(dialog.layout.findViewById<RadioGroup>(R.id.filter_radio_group).getChildAt(0).id)
        dialog.creatorViewModels.forEach { it.selected = false }
        dialog.selectedThemeNames.clear()
        dialog.adapter.notifyDataSetChanged()
        dialog.layout.findViewById<CheckBox>(R.id.info_switch).isChecked = false
        // Saving comes after every field and view is reset, so the stored filter holds the cleared
        // state.
        dialog.save(fragment.appPref)
        fragment.updateThemeList(fragment.themeList)
        RxBus.publish(RxEvents.EventFilterApplied())
        dialog.dismiss()
    }
}
