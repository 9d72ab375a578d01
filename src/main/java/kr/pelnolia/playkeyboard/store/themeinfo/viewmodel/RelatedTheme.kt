/*
 * Flattens a store Theme into display-ready fields, each computed once when the wrapper is built.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.Theme
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.util.CalculateUtils

data class RelatedTheme(
    val relatedTheme: Theme,
) {

    val themeId = relatedTheme.themeId
    val imageUrl = relatedTheme.imageUrl
    val name = relatedTheme.name
    /**
     * Keeps at most the first three tags; each becomes "#tag " and they are joined by a space, so
     * ["a","b","c","d"] gives "#a  #b  #c ".
     */
    val hashTag: String = when {
        relatedTheme.hashtag.size >= 3 -> {
            val tags = relatedTheme.hashtag.subList(0, 3)
            tags.joinToString(" ") { "#$it " }
        }
        else -> relatedTheme.hashtag.joinToString(" ") { "#$it " }
    }
    val price: String = relatedTheme.price.toString()
    val downloads: String = CalculateUtils.formatNumber(relatedTheme.downloads)
    /**
     * The payment type sets the gem and brand flags; any other type leaves both false.
     */
    val isGem = relatedTheme.paymentType == PaymentType.GEM
    val isBrandTheme = relatedTheme.paymentType == PaymentType.BRAND
    private val updatedAt: String = relatedTheme.updatedAt
}
