/*
 * Builds the convenience settings screen as one flat list that mixes plain section-title strings
 * with check and slider items, each bound to a `settingPref` property by reference. Several items
 * are included only when the layouts in `keyboardRepository.enabledLayouts` call for them; items
 * left out are nulls that `listOfNotNull` drops. For example, the URL-domain check appears only if
 * `LANG_EN_US` is enabled and at least two layouts are enabled, so English alone hides it.
 * `setupViews` runs the base setup first, then builds the list and hands it to `setItems`.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Context
import android.os.Vibrator
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderFloat
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingConvenienceFragment : BaseSettingDetailFragment() {
    /**
     * Being lazy, `requireContext()` is not called when the fragment is constructed, before it has
     * a context, but only on first access.
     */
    private val vibrator: Lazy<Vibrator> = lazy {
        requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Created once per fragment instance; the enabled layouts are read from it each time
     * `setupViews` builds the list.
     */
    private val keyboardRepository: RealmKeyboardRepository = PlayKeyboardService.factory.createKeyboardRepository()

    /**
     * Returns a fixed name rather than one taken from the class, so renaming the class leaves this
     * value unchanged.
     */
    override fun getScreenClass(): String {
        return "SettingConvenienceFragment"
    }

    override fun setupViews() {
        // The base setup runs before the list is built and passed to `setItems`.
        super.setupViews()
        // Section headers are plain strings; entries that don't apply are left out of the list.
        val contents = ArrayList(listOfNotNull<Any>(
            getString(R.string.setting_title_smart_typing),
            SettingContentCheck("", getString(R.string.setting_auto_capitalization), getString(R.string.setting_auto_capitalization_detail), settingPref::isAutoCapticalEnabled),
            SettingContentCheck("", getString(R.string.setting_auto_period), getString(R.string.setting_auto_period_detail), settingPref::isClosingSentenceOnDoubleSpaceEnabled),
            SettingContentCheck("", getString(R.string.setting_move_languagemenu), getString(R.string.setting_move_languagemenu_detail), settingPref::swipeDown),
            if (keyboardRepository.enabledLayouts.any{ it.layoutID.contains("qwerty") || it.layoutID.contains("mono")}) SettingContentCheck("", getString(R.string.setting_keypad_length), getString(R.string.setting_keypad_length_detail), settingPref::isKeyPreviewPopupEnabled) else null,

            getString(R.string.setting_title_typing_convenience),
            if (keyboardRepository.isEnabled(KeyboardLayouts.LANG_EN_US.locale) && keyboardRepository.enabledLayouts.size >= 2) SettingContentCheck("", getString(R.string.setting_common_url_domain), getString(R.string.setting_common_url_domain_detail), settingPref::urlEnEnabled) else null,
            SettingContentCheck("", getString(R.string.setting_change_lang_swipe), getString(R.string.setting_change_lang_swipe_detail), settingPref::swipeLayoutSwithchEnabled),
            if(keyboardRepository.enabledLayouts.any{ it == KeyboardLayouts.LAYOUT_KO_QWERTY }) SettingContentCheck("", getString(R.string.setting_qwerty_monopthong_type_input), getString(R.string.setting_qwerty_monopthong_type_input_detail), settingPref::qwertyMonophthongTypeInputEnabled) else null,
            if(keyboardRepository.enabledLayouts.any{ it == KeyboardLayouts.LAYOUT_KO_MONO }) SettingContentSliderFloat.Builder().apply {
                // This slider is built only when `LAYOUT_KO_MONO` is enabled, and it has no
                // `setEnable` link. If both the mono and Korean qwerty layouts are enabled, this
                // branch wins and the qwerty variant below is never built.
                setTitle(getString(R.string.setting_monopthong_interval_time_title))
                setDescription(getString(R.string.setting_monopthong_interval_time_description))
                setSliderRange(SettingContentSliderFloat.SliderRange(0.1f, 0.8f, scale = 10f))
                setPref(settingPref::monophthongDelayTimeInt)
                // Both monophthong slider variants use this same key and the same
                // `monophthongDelayTimeInt` property, so either variant reads and writes one
                // stored value.
                setKey("monophthong_interval_time")
                setResetMessage(getString(R.string.setting_monopthong_interval_reset_message))
            }.build() else if(keyboardRepository.enabledLayouts.any{ it == KeyboardLayouts.LAYOUT_KO_QWERTY }) SettingContentSliderFloat.Builder().apply {
                setTitle(getString(R.string.setting_monopthong_interval_time_title))
                setDescription(getString(R.string.setting_monopthong_interval_time_description))
                setSliderRange(SettingContentSliderFloat.SliderRange(0.1f, 0.8f, scale = 10f))
                setPref(settingPref::monophthongDelayTimeInt)
                setKey("monophthong_interval_time")
                // Unlike the mono variant, this slider is passed the same property as the qwerty
                // monophthong check above via `setEnable`.
                setEnable(settingPref::qwertyMonophthongTypeInputEnabled)
                setResetMessage(getString(R.string.setting_monopthong_interval_reset_message))
            }.build() else null,
            SettingContentSliderFloat.Builder().apply {
                setTitle(getString(R.string.setting_long_preess_time_title))
                setDescription(getString(R.string.setting_long_preess_time_description))
                // Passes a range of 0.1 to 1 with left and right label strings and 10f as the last
                // argument.
                setSliderRange(SettingContentSliderFloat.SliderRange(0.1f, 1f, getString(R.string.setting_long_preess_time_slider_left),getString(R.string.setting_long_preess_time_slider_right),10f))
                setPref(settingPref::longClickDelayTimeSetting)
                // The key must stay distinct from the other sliders' keys on this screen.
                setKey("long_delay")
                setResetMessage(getString(R.string.setting_long_preess_time_reset_message))
            }.build(),

            getString(R.string.setting_convenience_drag_title),
            SettingContentCheck("", getString(R.string.setting_convenience_drag_title), getString(R.string.setting_cursor_move_by_drag_detail), settingPref::isMovingCursorOnDragEnabled),
            SettingContentSliderFloat.Builder().apply {
                setTitle(getString(R.string.setting_drag_cursor_speed_title))
                // Passes the same property as the drag check above via `setEnable`.
                setEnable(settingPref::isMovingCursorOnDragEnabled)
                // Uses the long-press slider's label strings in the opposite order, with the right
                // label first and the left label second.
                setSliderRange(SettingContentSliderFloat.SliderRange(0.5f, 2f, getString(R.string.setting_long_preess_time_slider_right), getString(R.string.setting_long_preess_time_slider_left),10f))
                setPref(settingPref::dragMovingSpeedSetting)
                setKey("drag_cursor_speed")
                setResetMessage(getString(R.string.setting_drag_cursor_speed_reset_message))
            }.build()
        ))
        // The list holds both String and settings-item entries, with every null already removed.
        setItems(contents)
    }

    companion object
}
