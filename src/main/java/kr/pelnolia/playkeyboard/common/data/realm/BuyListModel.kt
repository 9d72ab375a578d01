/*
 * Stores a product id and name as a Realm object, both defaulting to empty strings.
 */
package kr.pelnolia.playkeyboard.common.data.realm

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class BuyListModel : RealmObject() {
    // product id
    var productId: String = ""
    // product name
    var productName: String = ""
}
