/*
 * Turns one Theme into display-ready values for a store list item, each read or formatted once
 * when the object is built.
 */
package kr.pelnolia.playkeyboard.store.main.ui.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.Theme
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.util.CalculateUtils

data class AllThemeListViewModel(val theme: Theme) {
    val themeId = theme.themeId
    val imageUrl = theme.imageUrl
    val name = theme.name
    val price = theme.price.toString()
    val downloadText = CalculateUtils.formatNumber(theme.downloads)
    val isGem = theme.paymentType == PaymentType.GEM
    val isBrand = theme.paymentType == PaymentType.BRAND
    val updatedAt = theme.updatedAt
    val isBrandTheme = theme.paymentType == PaymentType.BRAND

    // At most the first three tags, each shown as "#tag "
    val hashTag : String = if(theme.hashtag.size >= 3){
            // Tags a, b, c, d give "#a  #b  #c ", because the joining space plus each tag's own
            // trailing space leave double gaps and a space at the end.
            theme.hashtag.subList(0,3).joinToString(" ") {
                "#$it "
            }.toString()
        }else {
            // An empty tag list yields an empty string.
            theme.hashtag.joinToString(" ") {
                "#$it "
            }.toString()
        }
}
