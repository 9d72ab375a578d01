package kr.pelnolia.keyboardsdk.feature.clipboard.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One clipboard entry. Ids grow with each insert, so the newest entry has the highest id.
 */
open class ClipDataModel : RealmObject {

    @PrimaryKey
    open var id: Int = 0

    open var text: String = ""

    constructor()

    constructor(id: Int, text: String) {
        this.id = id
        this.text = text
    }
}
