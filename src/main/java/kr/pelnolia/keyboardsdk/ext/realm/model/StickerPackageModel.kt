/*
 * Persists one sticker package as a Realm object: the primary constructor's plain parameters are
 * copied into the open persisted properties by the init block, and the no-argument constructor
 * fills every string with an empty value and leaves the sticker list empty.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StickerPackageModel(

    packageId : String,
    packageName : String,
    mainImgUrl : String,
    language : String,
    animatedYn : String,
    packageArtist : String,
    stickerList : RealmList<StickerModel> = RealmList()

) : RealmObject() {

    constructor() : this("", "", "", "", "", "")

    /**
     * Neither constructor assigns id, so it stays 0 until set elsewhere.
     */
    @PrimaryKey
    open var id : Int = 0
    open var packageId : String = ""
    open var packageName : String = ""
    open var mainImgUrl : String = ""
    open var language : String = ""
    open var animatedYn : String = ""
    open var packageArtist : String = ""
    open var stickerList : RealmList<StickerModel> = RealmList()

    init {
        this.packageId = packageId
        this.packageName = packageName
        this.mainImgUrl = mainImgUrl
        this.language = language
        this.animatedYn = animatedYn
        this.packageArtist = packageArtist
        this.stickerList = stickerList
    }

}
