package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kr.pelnolia.playkeyboard.wordsuggestion.dataset.DataSetConfig

/**
 * The installed version of a word-suggestion data set, one row per locale.
 */
open class DataSetConfigModel : RealmObject {

    @PrimaryKey
    open var locale: String = ""

    open var version: Int = 0

    constructor()

    constructor(locale: String, version: Int) {
        this.locale = locale
        this.version = version
    }

    /** The data set's id is its locale. */
    constructor(config: DataSetConfig) : this(config.id, config.version)
}
