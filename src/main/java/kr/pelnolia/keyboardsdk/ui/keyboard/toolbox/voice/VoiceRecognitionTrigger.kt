package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.voice

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kr.pelnolia.keyboardsdk.PlayKeyboardService

/**
 * Voice input through the platform speech recognizer. The best result is committed to the field;
 * a result that arrives while no input connection is bound is kept and committed when the input
 * view starts again.
 */
class VoiceRecognitionTrigger(private val service: PlayKeyboardService) {

    private var pendingResult: String? = null
    private var recognizer: SpeechRecognizer? = null

    fun isInstalled(): Boolean = SpeechRecognizer.isRecognitionAvailable(service)

    /** locale is the keyboard language's locale such as "ko_kr"; the recognizer takes "ko-KR". */
    fun startVoiceRecognition(locale: String) {
        val language = locale.split("_").let { if (it.size > 1) it[0] + "-" + it[1].uppercase() else it[0] }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        recognizer?.destroy()
        recognizer = SpeechRecognizer.createSpeechRecognizer(service).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle?) {
                    val best = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
                    pendingResult = best
                    commitPending()
                }

                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onError(error: Int) {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            startListening(intent)
        }
    }

    fun onStartInputView() {
        commitPending()
    }

    private fun commitPending() {
        val text = pendingResult ?: return
        val ic = service.currentInputConnection ?: return
        ic.commitText(text, 1)
        pendingResult = null
    }
}
