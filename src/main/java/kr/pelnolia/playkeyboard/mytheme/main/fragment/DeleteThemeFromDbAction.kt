package kr.pelnolia.playkeyboard.mytheme.main.fragment

import io.realm.Realm
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel

internal class DeleteThemeFromDbAction(val fragment: MyThemeFragment) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        // toList() takes a snapshot of the pending queue, so later changes to the queue don't
        // affect this delete.
        RealmMyThemeModel.delete(realm, fragment.pendingThemeQueue.toList())
    }
}
