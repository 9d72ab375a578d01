/*
 * Narrows the stored themes to those whose creator is in the user's selected creator list; with no
 * creators selected, the Realm results are returned as they are.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Function
import io.realm.RealmResults
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class ThemeFilterFunction(
    private val fragment: MyThemeFragment
) : Function<RealmResults<RealmMyThemeModel>, Iterable<RealmMyThemeModel>> {

    override fun apply(themes: RealmResults<RealmMyThemeModel>): Iterable<RealmMyThemeModel> {
        var result: Iterable<RealmMyThemeModel> = themes
        val filterList = fragment.appPref.selectedCreatorList
        // Example: with ["a", "b"] selected, themes by a or b are kept and one by c is dropped,
        // and the result is a plain list rather than the RealmResults.
        if (filterList.isNotEmpty()) {
            result = result.filter { theme -> filterList.contains(theme.creator) }
        }
        return result
    }
}
