/*
 * Builds, once per instance, the flat list of rows shown on the main settings screen, mixing three
 * kinds of objects: a profile view model first, plain strings as section headings, and entries
 * made with SettingListBuilder. Each entry gets a title resource, an icon and usually a subtitle
 * and tint color, and build() turns it into the stored row. Several subtitles are formatted from
 * SettingPreference values and from the keyboard repository when the list is first read, so they
 * show the state at that moment. Headings and entries appear in the order they are added, so a
 * consumer of settingItems has to check each element's type to render it.
 */
package kr.pelnolia.playkeyboard.setting.main.model

import android.annotation.SuppressLint
import android.content.Context
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingListBuilder
import kr.pelnolia.playkeyboard.setting.main.ui.viewmodel.SettingProfileViewModel
import kotlin.math.roundToInt

/**
 * The lint suppression covers the whole class; colors below are read through Resources.getColor
 * without a theme.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class SettingItemObject() {

    /**
     * Read when the object is constructed, so PlayApplication.instance must already be set by
     * then; the application context is used so the object does not hold on to any screen.
     */
    private val context: Context = PlayApplication.instance.applicationContext
    /**
     * Shared by the subtitle lambdas below, which read scale, sound and vibration values from it.
     */
    private val settingPreference = SettingPreference.getInstance(context)

    /**
     * Built lazily on first access and then cached for this instance, so preference changes made
     * afterwards only show up in a newly created SettingItemObject.
     */
    val settingItems: ArrayList<Any> by lazy {
        ArrayList<Any>().apply {
            // The profile view model is always element zero, ahead of the first heading.
            add(
                SettingProfileViewModel()
            )
            // A bare String in the list marks a section heading rather than a clickable entry.
            add(
                context.getString(R.string.title_common)
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_noti
                    setSubtitle(context.getString(R.string.setting_subtitle_notice))
                    imgDrawableRes = R.drawable.ic_setting_alarm
                    setTintColor(context.resources.getColor(R.color.setting_system_notice_main))
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_cs
                    setSubtitle(context.getString(R.string.setting_subtitle_contact))
                    imgDrawableRes = R.drawable.ic_setting_cs
                    setTintColor(context.resources.getColor(R.color.setting_cs_main))
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_backup
                    setSubtitle(context.getString(R.string.setting_subtitle_backup))
                    imgDrawableRes = R.drawable.ic_setting_contact_backup
                    setTintColor(context.resources.getColor(R.color.setting_account_main))
                }.build()
            )
            // This entry and the next set only a title and an icon, so they have no subtitle and
            // no custom tint.
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.SETTING_MENU_INVITATION_CODE
                    imgDrawableRes = R.drawable.ic_setting_cs
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.SETTING_MENU_STICKER_STORE
                    imgDrawableRes = R.drawable.ic_setting_boilerplate
                }.build()
            )
            // Starts the personalization section; its entries below call setKeyboardTest(true).
            add(
                context.getString(R.string.title_personalization)
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_keyboard_layout
                    setSubtitle(
                        PlayKeyboardService.factory.createKeyboardRepository().enabledLayouts.joinToString(", ") {
                            it.language.displayedText
                        }
                    )
                    imgDrawableRes = R.drawable.ic_setting_keyboard_layout
                    setTintColor(context.resources.getColor(R.color.setting_system_notice_main))
                    setKeyboardTest(true)
                    setSubtitleColored(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_keyboard_size
                    // Both scales are multiplied by 100 and rounded to whole numbers before
                    // formatting, so a height scale of 0.9 and a padding scale of 0.05 are passed
                    // as 90 and 5.
                    setSubtitle(
                        context.getString(
                            R.string.setting_subtitle_keyboard_size,
                            (settingPreference.portraitHeightScale * 100).roundToInt(),
                            (settingPreference.portraitPaddingScale * 100).roundToInt()
                        )
                    )
                    imgDrawableRes = R.drawable.ic_setting_keyboard_size
                    setTintColor(context.resources.getColor(R.color.setting_cs_main))
                    setKeyboardTest(true)
                    setSubtitleColored(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_font
                    // Same scaling as the size entry: a font scale of 1.2 becomes 120 before it is
                    // placed in the string.
                    setSubtitle(
                        context.getString(
                            R.string.setting_subtitle_font,
                            (settingPreference.keyboardFontSizeScale * 100).roundToInt()
                        )
                    )
                    imgDrawableRes = R.drawable.ic_setting_keyboard_font
                    setTintColor(context.resources.getColor(R.color.setting_account_main))
                    setKeyboardTest(true)
                    setSubtitleColored(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_top_number
                    setSubtitle(context.getString(R.string.setting_subtitle_top_num))
                    imgDrawableRes = R.drawable.ic_setting_keyboard_number
                    setTintColor(context.resources.getColor(R.color.setting_custom_main))
                    setKeyboardTest(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_toolbar_navbar
                    setSubtitle(context.getString(R.string.setting_subtitle_toolbar_navbar))
                    imgDrawableRes = R.drawable.ic_setting_toolbar_navbar
                    setTintColor(context.resources.getColor(R.color.setting_policy_main))
                    setKeyboardTest(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_alternative_character
                    setSubtitle(context.getString(R.string.setting_subtitle_alternative_characters))
                    imgDrawableRes = R.drawable.ic_setting_alternative
                    setTintColor(context.resources.getColor(R.color.setting_info_main))
                    setKeyboardTest(true)
                }.build()
            )
            // Starts the preference section; only the key feedback and convenience entries in it
            // call setKeyboardTest(true).
            add(
                context.getString(R.string.title_preference)
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_key_feedback
                    // Always produces two parts, sound first and vibration second, joined with ",
                    // "; for example sound on and vibration off gives the sound text with its
                    // level, then the vibration-disabled text.
                    setSubtitle(
                        listOf(
                            if (settingPreference.isKeySoundEnabled)
                                context.getString(
                                    R.string.setting_subtitle_sound_feedback,
                                    settingPreference.soundLevelInt
                                )
                            else
                                context.getString(
                                    R.string.setting_subtitle_sound_feedback_disabled
                                ),
                            if (settingPreference.isKeyVibrationEnabled)
                                context.getString(
                                    R.string.setting_subtitle_vibrate_feedback,
                                    settingPreference.vibrationTime / 10
                                )
                            else
                                context.getString(
                                    R.string.setting_subtitle_vibrate_feedback_disabled
                                )
                        ).joinToString(", ")
                    )
                    imgDrawableRes = R.drawable.ic_setting_key_feedback
                    setTintColor(context.resources.getColor(R.color.setting_system_notice_main))
                    setSubtitleColored(true)
                    setKeyboardTest(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_boilerplate
                    setSubtitle(context.getString(R.string.setting_subtitle_boilerplate))
                    imgDrawableRes = R.drawable.ic_setting_boilerplate
                    setTintColor(context.resources.getColor(R.color.setting_cs_main))
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_word_suggestion
                    setSubtitle(context.getString(R.string.setting_subtitle_word_suggestion))
                    imgDrawableRes = R.drawable.ic_setting_word_suggestion
                    setTintColor(context.resources.getColor(R.color.setting_account_main))
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_punctuation
                    setSubtitle(context.getString(R.string.setting_subtitle_punctuation))
                    imgDrawableRes = R.drawable.ic_setting_punctuation
                    setTintColor(context.resources.getColor(R.color.setting_custom_main))
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_shortcut
                    setSubtitle(context.getString(R.string.setting_subtitle_shortcut))
                    imgDrawableRes = R.drawable.ic_setting_shortcut
                    setTintColor(context.resources.getColor(R.color.setting_policy_main))
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_convenience
                    setSubtitle(context.getString(R.string.setting_subtitle_convenience))
                    imgDrawableRes = R.drawable.ic_setting_convenience
                    setTintColor(context.resources.getColor(R.color.setting_info_main))
                    setKeyboardTest(true)
                }.build()
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_lab
                    setSubtitle(context.getString(R.string.setting_subtitle_lab))
                    imgDrawableRes = R.drawable.ic_setting_lab
                    setTintColor(context.resources.getColor(R.color.setting_system_notice_main))
                }.build()
            )
            // Last heading; the version entry after it closes the list.
            add(
                context.getString(R.string.title_other)
            )
            add(
                SettingListBuilder().apply {
                    titleRes = R.string.setting_title_version
                    // The version string is filled from the two literal values passed here, not
                    // from package information, so it stays the same whatever build is installed.
                    setSubtitle(String.format(context.getString(R.string.info_current_version), "1.19.01", 543))
                    imgDrawableRes = R.drawable.ic_setting_version
                }.build()
            )
        }
    }

}
