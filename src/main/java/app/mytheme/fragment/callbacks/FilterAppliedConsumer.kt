/*
 * Reacts to a filter-applied event: it logs an analytics event with the current sort key and the
 * selected creators, then shows a confirmation toast. The event object is cast, but none of its
 * fields are read.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster

class FilterAppliedConsumer(private val fragment: MyThemeFragment) : Consumer<Any> {
    override fun accept(obj: Any) {
        val eventFilterApplied = obj as RxEvents.EventFilterApplied
        // The stored sort-criteria index selects the key from sortListLogicalList. The creator
        // list is joined with commas, so creators a and b become "a,b".
        val str = fragment.sortListLogicalList[fragment.appPref.myThemeSortCriteria]
        val valueList = fragment.appPref.selectedCreatorList.joinToString(",")
        analyst.logEvent(
            "user_my_theme_filter_change",
            mapOf(
                Pair("sort_by", str),
                Pair("value_list", valueList)
            )
        )
        Toaster.toast(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.my_theme_filter_applied)
        )
    }
}
