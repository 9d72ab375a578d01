/*
 * Pairs a list of tag strings with an optional search tag type.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity

data class TagViewModel(
    val tagList: List<String>,
    val type: BaseSearchActivity.TagType?
)
