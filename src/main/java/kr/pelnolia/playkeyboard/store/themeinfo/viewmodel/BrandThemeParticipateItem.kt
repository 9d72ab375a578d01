/*
 * Immutable item of nullable texts and an image URL, plus an optional click callback that receives
 * a LastAdapter Holder for the item's binding; notiDescription, btnText and the callback default
 * to null.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import com.github.nitrico.lastadapter.Holder

import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBinding

data class BrandThemeParticipateItem(
    val title: String?,
    val description: String?,
    val notiDescription: String? = null,
    val imgUrl: String?,
    val btnText: String? = null,
    val btnClickAction: ((Holder<ItemBrandThemeParticipateBinding>) -> Unit)? = null
) {
    /**
     * Mutable mirror of the item's fields, each starting null; it defines no method that creates
     * the item.
     */
    class Builder {
        var title: String? = null
        var description: String? = null
        var notiDescription: String? = null
        var imgUrl: String? = null
        var btnText: String? = null
        var btnClickAction: ((Holder<ItemBrandThemeParticipateBinding>) -> Unit)? = null
    }
}
