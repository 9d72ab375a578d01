/*
 * Collects a settings row's values through public fields and chained setters, then build copies
 * them into an immutable SettingListViewModel; the subtitle defaults to an empty string.
 */
package kr.pelnolia.playkeyboard.setting.main.ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Items not given a title or image keep 0, and both flags stay false unless set.
 */
class SettingListBuilder {
    @StringRes
    var titleRes = 0

    private var subtitle = ""

    @DrawableRes
    var imgDrawableRes = 0

    private var keyboardTest: Boolean = false

    private var subtitleColored: Boolean = false

    /**
     * Null rather than 0 lets build pass on "no tint" as distinct from any real color value.
     */
    private var tintColor: Int? = null

    /**
     * Each setter returns this builder via apply, so calls chain, e.g.
     * setSubtitle(s).setKeyboardTest(true).build().
     */
    fun setSubtitle(value: String) = apply {
        this.subtitle = value
    }

    fun setKeyboardTest(value: Boolean) = apply {
        this.keyboardTest = value
    }

    fun setSubtitleColored(value: Boolean) = apply {
        this.subtitleColored = value
    }

    fun setTintColor(tintColor: Int) = apply {
        this.tintColor = tintColor
    }

    fun build() = SettingListViewModel(
            title = titleRes,
            subtitle = subtitle,
            imgDrawable = imgDrawableRes,
            keyboardTest = keyboardTest,
            subtitleColored = subtitleColored,
            tintColor = tintColor
    )
}
