package kr.pelnolia.playkeyboard.mytheme.main.fragment

import io.realm.Realm
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel

internal class DeleteThemeFromDbAction(val fragment: MyThemeFragment) : (Realm) -> Unit {

    // toList() takes a snapshot of the pending queue when the delete is queued, as the timer
    // empties the queue before the transaction runs.
    private val themeIds = fragment.pendingThemeQueue.toList()

    override fun invoke(realm: Realm) {
        RealmMyThemeModel.delete(realm, themeIds)
    }
}
