package kr.pelnolia.playkeyboard.setting.main.ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Only subtitle and tint have setters, so every built item keeps title and image 0 and both flags
 * false.
 */
class SettingListBuilder {
    @StringRes
    private var titleRes = 0

    private var subtitle = ""

    @DrawableRes
    private var imgDrawableRes = 0

    private var keyboardTest: Boolean = false

    private var subtitleColored: Boolean = false

    /**
     * Null means no tint is passed on; it is set only through setTintColor.
     */
    private var tintColor: Int? = null

    fun setSubtitle(value: String) = apply {
        this.subtitle = value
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
