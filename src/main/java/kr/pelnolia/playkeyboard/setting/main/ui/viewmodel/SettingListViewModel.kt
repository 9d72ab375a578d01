/*
 * Immutable row data built by SettingListBuilder; title and imgDrawable are resource ids, and a
 * null tintColor means none was set.
 */
package kr.pelnolia.playkeyboard.setting.main.ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingListViewModel(
        @StringRes
        val title: Int,
        val subtitle: String,
        @DrawableRes
        val imgDrawable: Int,
        val keyboardTest: Boolean,
        val subtitleColored: Boolean,
        val tintColor: Int?
)
