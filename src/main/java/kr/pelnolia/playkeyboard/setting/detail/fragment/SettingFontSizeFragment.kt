/*
 * Builds the font settings screen from two rows handed to `setItems`. One row is a percentage
 * slider bound to `keyboardFontSizeScale`, and the other is a bold checkbox bound to
 * `isFontBoldEnabled`. Both rows get property references, so they read and write the preferences
 * themselves.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentPercentageSlider
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

internal class SettingFontSizeFragment : BaseSettingDetailFragment() {
    override fun getScreenClass(): String = "SettingFontSizeFragment"

    override fun setupViews() {
        super.setupViews()
        // `super.setupViews()` runs first, so the base class is ready before the rows are set. The
        // slider spans 70 to 130 in steps of 5, which gives thirteen values with 100 in the
        // middle. The checkbox's click handler also calls `dismissCachedKeyboard`.
        setItems(
            listOf(
                SettingContentPercentageSlider(
                    title = getString(R.string.setting_font_size_font_size_title),
                    description = "",
                    sliderRange = SettingContentPercentageSlider.SliderRange(70, 130, 5),
                    pref = settingPref::keyboardFontSizeScale,
                    key = "keyboard_font_size",
                    resetMessage = getString(R.string.setting_font_size_scale_sample)
                ),
                SettingContentCheck(
                    id = "",
                    title = getString(R.string.setting_font_size_bold_title),
                    description = getString(R.string.setting_font_size_check_title_sub),
                    isChecked = settingPref::isFontBoldEnabled,
                    onClick = {
                        dismissCachedKeyboard()
                    }
                ),
            )
        )
    }
}
