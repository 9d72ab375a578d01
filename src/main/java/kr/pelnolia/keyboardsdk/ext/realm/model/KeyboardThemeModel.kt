package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An installed keyboard theme. type tells where its files are: "default" themes are read from the
 * assets, every other type from filesDir.
 */
open class KeyboardThemeModel(
    id: String = "",
    name: String = "",
    type: String = ""
) : RealmObject() {

    @PrimaryKey
    open var id: String = id

    open var name: String = name

    open var type: String = type

    open var expiryDate: String? = null

    override fun toString(): String {
        return "KeyboardThemeModel(id='$id', name='$name', type='$type')"
    }
}
