/*
 * Persists a sticker's id, package id and image URL in Realm, with stickerId as the primary key.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StickerModel : RealmObject {

    @PrimaryKey
    open var stickerId: String = ""

    open var packageId: String = ""
    open var imageUrl = ""

    constructor()

    /**
     * Arguments map in order to stickerId, packageId and imageUrl.
     */
    constructor(s_id: String, p_id: String, ImgUrl: String)
    {
        this.stickerId = s_id
        this.packageId = p_id
        this.imageUrl = ImgUrl
    }

}
