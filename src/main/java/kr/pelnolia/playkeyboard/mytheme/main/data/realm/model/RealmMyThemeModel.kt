package kr.pelnolia.playkeyboard.mytheme.main.data.realm.model

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.kotlin.where

import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.mytheme.main.data.model.MyThemeState

open class RealmMyThemeModel : RealmObject() {

    companion object {
        /**
         * Must run inside a Realm write transaction. The record is rebuilt from scratch, so fields
         * not passed here are reset.
         */
        fun create(
            realm: Realm,
            id: String,
            imageUrl: String,
            name: String,
            creator: String,
            downloaded: Boolean,
            applied: Boolean,
            isOwned: Boolean,
            isFree: Boolean,
            themeStatus: MyThemeState,
            createdTime: Long,
            paymentType: PaymentType,
            selected: Boolean,
            version: Int,
            expiredAt: String?
        ) {
            // Replace any existing record with the same id
            realm.where<RealmMyThemeModel>()
                .equalTo("id", id)
                .findAll()
                .deleteAllFromRealm()

            // createObject fails when the primary key already exists, which is why the old record
            // is deleted first.
            val item = realm.createObject(RealmMyThemeModel::class.java, id)

            item.apply {
                this.imageUrl = imageUrl
                this.name = name
                this.creator = creator
                this.downloaded = downloaded
                this.applied = applied
                this.owned = isOwned
                this.free = isFree
                this.createdAt = createdTime
                this.themeStatus = themeStatus.name
                // Only BRAND maps to true; every other payment type is stored as false.
                this.brand = paymentType == PaymentType.BRAND
                this.selected = selected
                this.version = version
                this.expiredAt = expiredAt

                // Place the new theme after the highest existing position
                if (hasPositionedTheme(realm)) {
                    // The new item still has position -1, so it is not counted. For example,
                    // existing positions 0 and 3 give the new theme 4. If no theme has been
                    // placed, it stays at -1.
                    val currentMax = realm.where<RealmMyThemeModel>().max(RealmMyThemeModel::position.name)
                    this.position = (currentMax?.toLong() ?: 0L) + 1L
                }
            }

            realm.copyToRealm(item)
        }

        /**
         * Ids with no record are ignored, and an empty result changes nothing.
         */
        fun updateCreator(realm: Realm, themeList: List<String>, newTeamName: String) {
            realm.where<RealmMyThemeModel>()
                .`in`("id", themeList.toTypedArray())
                .findAll()
                .setString("creator", newTeamName)
        }

        /**
         * Passing null clears the expiry.
         */
        fun updateExpiredAt(realm: Realm, id: String, expiredAt: String?) {
            realm.where<RealmMyThemeModel>()
                .equalTo("id", id)
                .findAll()
                .setString("expiredAt", expiredAt)
        }

        fun deleteByIds(realm: Realm, themeList: List<String>) {
            val ids = themeList.toTypedArray()
            realm.where<RealmMyThemeModel>()
                .`in`("id", ids)
                .findAll()
                .deleteAllFromRealm()
        }

        /**
         * Null when no record has this id; -1 when the theme has no position yet.
         */
        fun getPosition(realm: Realm, id: String): Long? {
            return realm.where<RealmMyThemeModel>()
                .equalTo("id", id)
                .findFirst()
                ?.position
        }

        /**
         * Any position of 0 or above counts as placed; -1 means unplaced.
         */
        fun hasPositionedTheme(realm: Realm): Boolean {
            return realm.where<RealmMyThemeModel>()
                .greaterThan(RealmMyThemeModel::position.name, -1L)
                .count() > 0
        }

    }

    @PrimaryKey
    var id: String = ""
    var imageUrl: String = ""
    var name: String = ""
    var creator: String = ""
    var downloaded: Boolean = false
    var applied: Boolean = false
    var owned: Boolean = false
    var brand: Boolean = false
    var createdAt: Long = 0
    var free: Boolean = false
    var selected: Boolean = false
    var version: Int = 0
    var expiredAt : String? = null
    var themeStatus: String = ""

    /**
     * -1 marks a theme that has not been placed in the user's order.
     */
    @Index
    var position: Long = -1L
}
