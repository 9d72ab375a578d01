/*
 * Contract for one downloadable suggestion dataset of a language, with a status, lifecycle
 * operations and an update check.
 */
package kr.pelnolia.keyboardsdk.func.wordsuggestion

import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage

interface WordSuggestionDataSet {
    val id: String
    val language: KeyboardLanguage
    val version: Int

    enum class Status {
        INSTALLED,
        UNINSTALLED,
        INSTALLING,
        UNINSTALLING,
        ERROR,
        UNSUPPORTED,
    }
    /**
     * True for any status except INSTALLED and INSTALLING; for example, ERROR and UNINSTALLED both
     * count as installable.
     */
    val isInstallable: Boolean
        get() = !isInstalled && status != Status.INSTALLING
    val isInstalled: Boolean
        get() = status == Status.INSTALLED
    val status: Status

    fun delete()
    fun deleteLearnings()
    fun downloadAndInstall()
    fun cancel()
    fun checkUpdateAvailable(): Boolean
}
