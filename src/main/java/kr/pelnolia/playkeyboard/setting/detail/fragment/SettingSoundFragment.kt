/*
 * Builds the sound and vibration settings screen as a list of section titles and setting items,
 * each bound to a settingPref property. A lazily created SoundPool with lazily loaded sample ids
 * previews the chosen key sound, and the vibrator previews the vibration strength slider. Picking
 * a sound in the dialog logs the change, plays a preview, saves the index, reloads the keyboard
 * service preferences and rebuilds the whole list. setupViews fills the list, and onDestroy frees
 * the pool only if something created it.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R as kbR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderInt
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment

class SettingSoundFragment : BaseSettingDetailFragment() {
    /**
     * Written only by the sound dialog callback, which then copies it into settingPref.sound.
     */
    private var selectedIndex = defaultIndex
    private val vibrator by lazy { requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * Keeping the Lazy object itself lets onDestroy check isInitialized, so closing the screen
     * never creates a pool just to release it; the pool plays at most 7 streams at once.
     */
    private val soundPoolLazy = lazy { SoundPool(7, AudioManager.STREAM_SYSTEM, 0) }
    private val soundPool by soundPoolLazy
    /**
     * Slot 0 holds a placeholder 0 so that positions line up with the sound name list: position 0
     * is the system click handled in playPreview, and position 3, for example, maps to the kick
     * sample.
     */
    private val soundRawIds by lazy {
        arrayListOf(
            0,
            soundPool.load(requireContext(), R.raw.se_bruh, 0),
            soundPool.load(requireContext(), R.raw.se_dog_808, 0),
            soundPool.load(requireContext(), R.raw.se_kick_808, 0),
            soundPool.load(requireContext(), R.raw.se_laser, 0),
            soundPool.load(requireContext(), R.raw.se_paper, 0),
            soundPool.load(requireContext(), R.raw.se_plop, 0),
            soundPool.load(requireContext(), R.raw.se_prism, 0),
            soundPool.load(requireContext(), R.raw.se_rain, 0),
            soundPool.load(requireContext(), R.raw.se_siren, 0),
            soundPool.load(requireContext(), R.raw.se_spray, 0),
        )
    }

    /**
     * Its positions must match soundRawIds and the sound_list_value array used for the analytics
     * values.
     */
    private val soundNames: List<String> by lazy { resources.getStringArray(R.array.sound_list).toList() }

    companion object {
        private const val defaultIndex = 0

        // Position 0 plays the system key click; the others play the loaded samples.
        private fun SoundPool.playPreview(fragment: SettingSoundFragment, id: Int) {
            // The same soundLevel value sets the volume on both preview paths.
            val volume = fragment.settingPref.soundLevel
            if (id == defaultIndex) {
                val audioManager = fragment.requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume)
            } else {
                // Priority 1, no loop (0) and normal playback rate 1.0.
                this.play(fragment.soundRawIds[id], volume, volume, 1, 0, 1.00f)
            }
        }
    }

    fun buildSettingItems(): ArrayList<Any> = arrayListOf<Any>().apply {
        add(getString(R.string.setting_sound))
        add(
            SettingContentCheck(
                id = "po_enalble_keysound",
                title = getString(R.string.setting_keyboard_sound),
                isChecked = settingPref::isKeySoundEnabled
            )
        )
        add(
            SettingContentDummy(
                id = "po_select_keysound",
                title = getString(R.string.setting_select_keyboard_sound),
                description = soundNames[settingPref.sound],
                simpleDialog = SimpleDialog.Builder(requireContext())
                    .apply {
                        setTitle(R.string.setting_select_keyboard_sound)
                        setOptions(
                            soundNames, settingPref.sound
                        ) { index ->
                            val beforeSound = resources.getStringArray(R.array.sound_list_value).toList()[settingPref.sound]
                            val afterSound = resources.getStringArray(R.array.sound_list_value).toList()[index]

                            analyst.logEvent(
                                "user_keyboard_sound_type_change",
                                mapOf("value_before" to beforeSound, "value_after" to afterSound,)
                            )

                            selectedIndex = index
                            // The preview uses the clicked index directly, so it plays before the
                            // choice is saved.
                            soundPool.playPreview(this@SettingSoundFragment, index)
                            settingPref.sound = selectedIndex
                            // Pushes the saved choice to the running keyboard service.
                            PlayKeyboardService.reloadPreferences()
                            // The description above is read once when the items are built, so the
                            // list is rebuilt to show the newly chosen name.
                            setItems(buildSettingItems())
                        }
                        setLeftButton2(kbR.string.btn_close, false) { dialog -> dialog.dismiss() }
                    }.build(),
                isEnable = settingPref::isKeySoundEnabled
            ))

        add(
            SettingContentSliderInt.Builder().apply {
                title = getString(R.string.setting_select_keyboard_volume)
                sliderRange = SettingContentSliderInt.SliderRange(
                    1,
                    10,
                    getString(R.string.setting_sound_slider_description_start),
                    getString(R.string.setting_sound_slider_description_end)
                )
                // The slider writes the 1 to 10 level into soundLevelInt.
                pref = settingPref::soundLevelInt
                key = "sound_level"
                isEnable = settingPref::isKeySoundEnabled
                onStopTrackTouch = {
                    if (it != null) {
                        // On release it replays the currently saved sound, so the user hears the
                        // chosen sample rather than a fixed test tone.
                        soundPool.playPreview(this@SettingSoundFragment, settingPref.sound)
                    }
                }
                resetMessage = getString(R.string.setting_keyboard_reset_message_sound)
            }.build()
        )
        add(getString(R.string.setting_vibration))
        add(
            SettingContentCheck(
                id = "po_enable_keyvib",
                title = getString(R.string.setting_keyboard_vibration),
                isChecked = settingPref::isKeyVibrationEnabled
            )
        )
        add(
            SettingContentCheck(
                id = "po_enable_haptic",
                title = getString(R.string.setting_keyboard_haptic),
                isChecked = settingPref::isHapticFeedback,
                isEnable = settingPref::isKeyVibrationEnabled
            )
        )
        add(SettingContentSliderInt.Builder().apply {
            title = getString(R.string.setting_keyboard_vibration_strength)
            sliderRange = SettingContentSliderInt.SliderRange(
                min = 1,
                max = 10,
                startDes = getString(R.string.setting_sound_slider_description_start),
                endDes = getString(R.string.setting_sound_slider_description_end),
                step = 10
            )
            // The vibration slider is bound to vibrationTime with the same 1 to 10 range.
            pref = settingPref::vibrationTime
            key = "vibration_level"
            isEnable = settingPref::isKeyVibrationEnabled
            isReversedEnable = settingPref::isHapticFeedback
            onStopTrackTouch = {
                if (it != null) {
                    // The preview length grows with the slider position in 10 ms steps: progress 0
                    // gives (0 + 1) × 10 = 10 ms, and progress 4 gives 50 ms.
                    vibrator.vibrate((it.progress + 1L) * 10)
                }
            }
            resetMessage = getString(R.string.setting_keyboard_reset_message_vibration)
        }.build())
    }

    override fun setupViews() {
        super.setupViews()
        setItems(buildSettingItems())
    }

    override fun onDestroy() {
        // Accessing soundPool unchecked would build a new pool only to release it.
        if (soundPoolLazy.isInitialized()) soundPool.release()
        super.onDestroy()
    }

    override fun getScreenClass() = "SettingSoundFragment"
}
