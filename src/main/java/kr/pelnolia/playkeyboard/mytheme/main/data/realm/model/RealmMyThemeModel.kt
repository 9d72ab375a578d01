/*
 * Defines the Realm record for a saved theme, plus companion helpers that create, rename, set
 * expiry on, delete and look up these records. Each helper runs queries on the Realm passed in, so
 * the writing helpers must be called inside a write transaction, as Realm requires. Display order
 * lives in the indexed position field. A value of -1 means no custom order, and create appends a
 * new record after the largest position only when some record already has one.
 */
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
        fun create(
            realm: Realm,
            id: String,
            imageUrl: String,
            name: String,
            creator: String,
            isSelected: Boolean,
            isLiveTheme: Boolean,
            isDeleted: Boolean,
            isHidden: Boolean,
            state: MyThemeState,
            localLastUpdatedAt: Long,
            paymentType: PaymentType,
            preDownloadTheme: Boolean,
            priceUnit: Int,
            expiredDate: String?
        ) {
            // Replace any existing record with the same id
            realm.where<RealmMyThemeModel>()
                .equalTo("id", id)
                .findAll()
                .deleteAllFromRealm()

            // createObject with a primary key fails if that id already exists, so the delete above
            // must run first.
            val item = realm.createObject(RealmMyThemeModel::class.java, id)

            item.apply {
                this.imageUrl = imageUrl
                this.name = name
                this.creator = creator
                // Several parameters map to differently named fields: isSelected to isDefault,
                // isDeleted to isCustomTheme, isHidden to isHide, and localLastUpdatedAt to
                // buyDate.
                this.isDefault = isSelected
                this.isLiveTheme = isLiveTheme
                this.isCustomTheme = isDeleted
                this.isHide = isHidden
                this.buyDate = localLastUpdatedAt
                this.themeStatus = state.name
                // Only the BRAND payment type sets isEvent; every other type stores false.
                this.isEvent = paymentType == PaymentType.BRAND
                this.isSharedCustomTheme = preDownloadTheme
                this.price = priceUnit
                this.expiredAt = expiredDate

                // Place the new theme after the highest existing position
                if (hasCustomOrder(realm)) {
                    // The new record is already in the Realm with position -1, which cannot raise
                    // the max. For example, stored positions 0 to 4 give currentMax 4, so the new
                    // theme gets position 5.
                    val currentMax = realm.where<RealmMyThemeModel>().max(RealmMyThemeModel::position.name)
                    this.position = (currentMax?.toLong() ?: 0L) + 1L
                }
            }

            realm.copyToRealm(item)
        }

        /**
         * Writes the given value into the creator field of each record whose id is in the list;
         * ids with no record match nothing.
         */
        fun modifyName(realm: Realm, themeList: List<String>, newTeamName: String) {
            realm.where<RealmMyThemeModel>()
                .`in`("id", themeList.toTypedArray())
                .findAll()
                .setString("creator", newTeamName)
        }

        /**
         * Sets expiredAt on the record with this id; a null expiredAt clears the stored value.
         */
        fun updateExpiredDate(realm: Realm, id: String?, expiredAt: String?) {
            realm.where<RealmMyThemeModel>()
                .equalTo("id", id)
                .findAll()
                .setString("expiredAt", expiredAt)
        }

        fun delete(realm: Realm, themeList: List<String>) {
            val ids = themeList.toTypedArray()
            realm.where<RealmMyThemeModel>()
                .`in`("id", ids)
                .findAll()
                .deleteAllFromRealm()
        }

        /**
         * Returns null when no record has this id; otherwise returns its position, which stays -1
         * until a custom order is assigned.
         */
        fun findPosition(realm: Realm, id: String): Long? {
            return realm.where<RealmMyThemeModel>()
                .equalTo("id", id)
                .findFirst()
                ?.position
        }

        /**
         * Returns true once any record has a position of 0 or more. If every record is still at
         * the -1 default, it returns false.
         */
        fun hasCustomOrder(realm: Realm): Boolean {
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
    var isDefault: Boolean = false
    var isLiveTheme: Boolean = false
    var isCustomTheme: Boolean = false
    var isEvent: Boolean = false
    var buyDate: Long = 0
    var isHide: Boolean = false
    var isSharedCustomTheme: Boolean = false
    var price: Int = 0
    var expiredAt : String? = null
    /**
     * Holds the name of a MyThemeState constant, written by create.
     */
    var themeStatus: String = ""

    /**
     * The default -1 means the record has no custom position. hasCustomOrder and create's max
     * lookup both query this field.
     */
    @Index
    var position: Long = -1L
}
