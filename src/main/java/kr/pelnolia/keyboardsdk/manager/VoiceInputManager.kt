/*
 * A service-bound manager that starts voice recognition in the current keyboard language's locale,
 * or shows a toast when recognition is not installed. Each input-view start is forwarded to the
 * recognition trigger.
 */
package kr.pelnolia.keyboardsdk.manager

import android.view.inputmethod.EditorInfo
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.voice.VoiceRecognitionTrigger
import kr.pelnolia.keyboardsdk.util.Toaster

class VoiceInputManager(service: PlayKeyboardService) : BaseManager(service) {

    /**
     * Created on first access, from onStartInputView or triggerVoiceInput.
     */
    private val voiceRecognitionTrigger by lazy { VoiceRecognitionTrigger(service) }
    /**
     * Read once during construction, so service.keyboardManager must already be set when this
     * manager is created.
     */
    val keyboardManager: KeyboardManager = service.keyboardManager

    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        voiceRecognitionTrigger.onStartInputView()
    }

    fun triggerVoiceInput() {
        if (voiceRecognitionTrigger.isInstalled()) {
            voiceRecognitionTrigger.startVoiceRecognition(keyboardManager.currentLanguageKeyboard.locale)
        } else {
            Toaster.toast(service, service.getString(R.string.voice_uninstalled_notification))
        }
    }
}
