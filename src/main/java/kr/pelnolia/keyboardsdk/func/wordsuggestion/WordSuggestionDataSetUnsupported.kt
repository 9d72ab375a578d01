/*
 * Dataset for a language that has no suggestion data. Its status is always UNSUPPORTED and its
 * version 0, delete, deleteLearnings and cancel do nothing, and it never reports an update.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage

class WordSuggestionDataSetUnsupported(
    override val id: String,
    override val language: KeyboardLanguage
) : WordSuggestionDataSet {
    override val isInstalled: Boolean = false
    override val version: Int = 0

    override val status: WordSuggestionDataSet.Status
        get() = WordSuggestionDataSet.Status.UNSUPPORTED

    override fun delete() {}

    override fun deleteLearnings() {}

    /**
     * Installing throws instead of silently doing nothing.
     */
    override fun downloadAndInstall() {
        throw UnsupportedOperationException("unsupported language")
    }

    override fun cancel() {}

    override fun checkUpdateAvailable(): Boolean {
        return false
    }
}
