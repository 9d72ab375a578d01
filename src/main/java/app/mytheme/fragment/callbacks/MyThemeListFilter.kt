/*
 * An RxJava mapping step that turns an untyped list of my-theme records into a typed list. When
 * the hide-not-downloaded preference is on, it drops themes whose status is NOT_DOWNLOADED.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class MyThemeListFilter(private val fragment: MyThemeFragment) : Function<Any, List<RealmMyThemeModel>> {
    override fun apply(list: Any): List<RealmMyThemeModel> {
        // The cast checks only that the input is a List. Element types are not verified here.
        var resultList = list as List<RealmMyThemeModel>
        if (fragment.appPref.isHideNotDownloadedTheme) {
            // filter builds a new list, so the incoming list is left unchanged.
            resultList = list.filter { realmMyThemeModel: RealmMyThemeModel ->
                realmMyThemeModel.themeStatus != MyThemeState.NOT_DOWNLOADED.name
            }
        }
        return resultList
    }
}
