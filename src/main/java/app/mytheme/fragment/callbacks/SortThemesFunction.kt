package app.mytheme.fragment.callbacks

import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class SortThemesFunction(private val fragment: MyThemeFragment) : Function<List<MyThemeData>, List<MyThemeData>> {
    override fun apply(list: List<MyThemeData>): List<MyThemeData> {
        val str = fragment.sortListLogicalList.get(fragment.appPref.myThemeSortCriteria) as String
        // Custom order is used only when one has been saved; otherwise it falls through to name
        // order.
        if (str == "custom" && RealmMyThemeModel.hasCustomOrder(fragment.realm)) {
            return list.sortedBy { it.customOrder }
        }
        // Purchase date sorts newest first; every other criterion sorts by name.
        if (str == "purchase_date") {
            return list.sortedByDescending { it.purchasedAt }
        }
        return list.sortedBy { it.name }
    }
}
