package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject

/**
 * A piece of typed text with the app it was typed in and the user's profile at the time.
 */
open class InputChunkModel : RealmObject() {

    open var app: String = ""

    open var uid: String = ""

    open var text: String = ""

    open var length: Int = 0

    open var birth: String = ""

    open var gender: String = ""

    open var startedTime: Long = 0

    open var finishedTime: Long = 0

    open var isUploaded: Boolean = false
}
