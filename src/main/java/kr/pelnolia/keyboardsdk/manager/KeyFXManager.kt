/*
 * Plays key-click sounds and key vibrations using the settings read in
 * onKeyboardConfigurationChanged. That method has to run first, because until then play uses a
 * level of 0 and vibration stays off. Sound index 0 uses the system keypress effects through
 * AudioManager. Any other index plays a sample that was loaded into a lazily built SoundPool.
 * Vibration uses view haptic feedback on API 27+ when that preference is set, and the Vibrator
 * with a fixed duration otherwise.
 */
package kr.pelnolia.keyboardsdk.manager

import android.content.Context
import android.inputmethodservice.Keyboard
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Vibrator
import android.view.HapticFeedbackConstants

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference

class KeyFXManager(service: PlayKeyboardService) : BaseManager(service) {

    var isSoundEnabled = true
        internal set
    var soundLevel = 0f
        internal set
    var selectedSoundIndex = 0
        internal set
    var isHapticFeedback = false
        internal set
    var vibrationEnabled = false
        internal set
    private val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Built only on first use, which is when the first custom sound is loaded, so users of the
     * system sounds never create it; it plays at most 8 streams at once.
     */
    private val soundPool: SoundPool by lazy {
        val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        SoundPool.Builder()
                .setMaxStreams(8)
                .setAudioAttributes(attributes)
                .build()
    }
    /**
     * 0 means no sample is loaded, so nothing is unloaded and no sample has been loaded into the
     * pool yet.
     */
    private var soundId: Int = 0

    var vibrationLevel = 0L
        internal set
    var vibrationLevelDrag = 0L
    private val vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        isSoundEnabled = pref.isKeySoundEnabled
        isHapticFeedback = pref.isHapticFeedback
        soundLevel = pref.soundLevel
        selectedSoundIndex = service.keyboardPreference.sound
        if (selectedSoundIndex != 0) {
            // Index 0 holds a placeholder so a setting of 1..10 maps straight to
            // sound_01..sound_10; any value above 10 throws here, outside the try blocks.
            val sounds = intArrayOf(
                    0, R.raw.keyboard_sound_01,
                    R.raw.keyboard_sound_02,
                    R.raw.keyboard_sound_03,
                    R.raw.keyboard_sound_04,
                    R.raw.keyboard_sound_05,
                    R.raw.keyboard_sound_06,
                    R.raw.keyboard_sound_07,
                    R.raw.keyboard_sound_08,
                    R.raw.keyboard_sound_09,
                    R.raw.keyboard_sound_10
            )
            // Unloads the earlier sample before loading the new one, so the pool keeps a single
            // loaded sound; the load itself completes asynchronously.
            if (soundId != 0) soundPool.unload(soundId)
            soundId = soundPool.load(service, sounds[selectedSoundIndex], 0)
        }

        vibrationEnabled = pref.isKeyVibrationEnabled
        vibrationLevel = pref.vibrationTime.toLong()
        vibrationLevelDrag = pref.dragMovingVibrationTime.toLong()
    }

    fun play(keyCode: Int) {
        if (!isSoundEnabled) return
        try {
            if (selectedSoundIndex == 0) {
                // Keyboard.KEYCODE_DELETE, 10 (newline) and 32 (space) each get their own system
                // effect, and every other code gets the standard click.
                val sound = when (keyCode) {
                    Keyboard.KEYCODE_DELETE -> AudioManager.FX_KEYPRESS_DELETE
                    10 -> AudioManager.FX_KEYPRESS_RETURN
                    32 -> AudioManager.FX_KEYPRESS_SPACEBAR
                    else -> AudioManager.FX_KEYPRESS_STANDARD
                }
                audioManager.playSoundEffect(sound, soundLevel)
            } else {
                // Uses the same volume on the left and right channels, priority 1, no looping (0)
                // and normal rate 1.0.
                soundPool.play(soundId, soundLevel, soundLevel, 1, 0, 1.0f)
            }
        } catch (_: Exception) {
        }
    }

    fun vibrate() {
        if (!vibrationEnabled) return
        try {
            val vibrator = this.vibrator
            // Haptic feedback needs API 27+ (O_MR1) and the preference; FLAG_IGNORE_GLOBAL_SETTING
            // makes it fire even when system haptics are off; otherwise the device vibrates for
            // vibrationLevel ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && isHapticFeedback) {
                service.contentView?.isHapticFeedbackEnabled = true
                service.contentView?.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            } else {
                vibrator.vibrate(vibrationLevel)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same choice as vibrate(), but the fallback uses the drag duration, and the view's haptic
     * flag is not set here.
     */
    fun vibrateDrag() {
        if (!vibrationEnabled) return
        try {
            val vibrator = this.vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && isHapticFeedback) {
                service.contentView?.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            } else {
                vibrator.vibrate(vibrationLevelDrag)
            }
        } catch (_: Exception) {
        }
    }
}
