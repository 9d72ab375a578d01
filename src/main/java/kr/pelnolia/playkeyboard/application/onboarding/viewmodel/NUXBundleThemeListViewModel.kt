/*
 * Wraps a Theme for an onboarding bundle list, copying its image URL and name and building one
 * hashtag line from at most its first three tags.
 */
package kr.pelnolia.playkeyboard.application.onboarding.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.Theme
import kr.pelnolia.playkeyboard.common.model.PaymentType

class NUXBundleThemeListViewModel(val theme: Theme) {

    val imageUrl: String
    val name: String
    val hashTag: String

    init {
        theme.themeId
        imageUrl = theme.imageUrl
        name = theme.name
        // Each tag becomes "#tag " and the pieces are joined with a space, so ["a","b","c","d"]
        // gives "#a  #b  #c ".
        hashTag = theme.let {
            if (it.hashtag.size >= 3) it.hashtag.subList(0, 3)
                .joinToString(separator = " ") { it ->
                    "#$it "
                } else it.hashtag.joinToString(separator = " ") { it -> "#$it " }
        }
        theme.updatedAt
        theme.paymentType
        PaymentType.BRAND
        theme.isBuy
    }

}
