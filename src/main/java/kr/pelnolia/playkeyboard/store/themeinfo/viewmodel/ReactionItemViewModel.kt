/*
 * One theme reaction option with its reaction type, a mutable tally and a checked flag.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.viewmodel

import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType

data class ReactionItemViewModel(
    val icon: String,
    val name: String,
    val type: ThemeReactionType,
    var count: Int = 0,
    var isChecked: Boolean = false,
)
