/*
 * Wraps a Theme and reads its fields into display properties once, when the object is built.
 */
package kr.pelnolia.keyboardsdk.feature.menu.viewmodel

import kr.pelnolia.keyboardsdk.data.model.PaymentType
import kr.pelnolia.keyboardsdk.data.remote.repo.Theme

data class ThemeRecommendViewModel(
    val theme: Theme,
    var color: Int,
){
    val id : String = theme.themeId
    val imageUrl : String = theme.imageUrl
    val name : String = theme.name
    /**
     * The price becomes text through its own toString, with no extra formatting.
     */
    val price : String = theme.price.toString()
    /**
     * Gem and event each match one PaymentType, so at most one of them is true.
     */
    val isGem : Boolean = theme.paymentType == PaymentType.GEM
    val isEvent : Boolean = theme.paymentType == PaymentType.BRAND
    val isBought : Boolean = theme.isBuy
    val updatedAt : String = theme.updatedAt
}
