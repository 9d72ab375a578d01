/*
 * Orders stored theme models by the sort key chosen in app preferences: custom positions, newest
 * purchase first, or name.
 */
package app.mytheme.fragment.callbacks

import kr.pelnolia.playkeyboard.mytheme.main.fragment.CreatedAtDescendingComparator
import kr.pelnolia.playkeyboard.mytheme.main.fragment.NameComparator
import kr.pelnolia.playkeyboard.mytheme.main.fragment.PositionComparator
import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class SortThemesFunction(private val fragment: MyThemeFragment) : Function<List<RealmMyThemeModel>, List<RealmMyThemeModel>> {
    /**
     * Every branch returns a new sorted list and leaves the input list in its original order.
     */
    override fun apply(list: List<RealmMyThemeModel>): List<RealmMyThemeModel> {
        val str = fragment.sortListLogicalList.get(fragment.appPref.myThemeSortCriteria)
        // "custom" uses the saved positions only when the realm reports a custom order; otherwise
        // it falls through to name order, as any unknown key does.
        if (str == "custom" && RealmMyThemeModel.hasCustomOrder(fragment.realm)) {
            return list.sortedWith(PositionComparator<RealmMyThemeModel>())
        }
        if (str == "purchase_date") {
            return list.sortedWith(CreatedAtDescendingComparator<RealmMyThemeModel>())
        }
        return list.sortedWith(NameComparator<RealmMyThemeModel>())
    }
}
