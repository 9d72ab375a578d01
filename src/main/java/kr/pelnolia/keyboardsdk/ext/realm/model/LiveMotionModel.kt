/*
 * Pairs a motion with a keyword as a Realm model; equality compares both strings, so a list can
 * find an entry by value.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmModel
import io.realm.annotations.RealmClass

@RealmClass
open class LiveMotionModel: RealmModel {
    open var motion: String = ""
    open var keyword: String = ""

    constructor()

    /**
     * The command argument is stored as keyword.
     */
    constructor(motion: String, command: String) {
        this.motion = motion
        this.keyword = command
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LiveMotionModel) return false
        return other.keyword == keyword && other.motion == motion
    }
}
