package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject

/**
 * One enabled keyboard layout. The order of the rows is the order of the enabled languages.
 */
open class KeyboardLayoutModel : RealmObject {

    open var locale: String? = null

    open var layoutID: String? = null

    constructor()

    constructor(locale: String?, layoutID: String?) {
        this.locale = locale
        this.layoutID = layoutID
    }

    override fun toString(): String {
        return "KeyboardLayoutModel(locale=$locale, layoutID=$layoutID)"
    }
}
