package kr.pelnolia.playkeyboard.common.func.ailivetheme

/**
 * Contract for fetching, cancelling and clearing the AI live theme files.
 */
interface AiLiveThemeRepository {
    fun downloadModel()
    fun cancelDownload(): Boolean // returns true if downloading work canceled
    fun deleteCachedFiles()
}
