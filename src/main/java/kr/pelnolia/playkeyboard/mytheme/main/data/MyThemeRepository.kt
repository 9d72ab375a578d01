/*
 * Declares the storage operations for saved themes: inserting downloaded theme data, updating
 * download and apply state, reordering, deleting, resetting positions, and converting stored
 * records into list view models.
 */
package kr.pelnolia.playkeyboard.mytheme.main.data

import io.realm.Realm

import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

interface MyThemeRepository {
    fun insertThemes(themeId: List<MyThemeData>, installComplete: Boolean)
    fun updateThemeState(data: MyThemeData, isDownloaded: Boolean, isApplied: Boolean)
    /**
     * Unlike the other operations, this takes the caller's open Realm along with the two theme ids
     * and the direction of the move.
     */
    fun move(
        realm: Realm,
        isUpward: Boolean,
        fromId: String,
        toId: String
    )

    fun deleteThemes(themeList: List<String>)
    fun resetThemePosition()
    fun updateThemes(changedThemeList: List<String>)

    fun toViewModel(model: RealmMyThemeModel): MyThemeListViewModel
}
