/*
 * Tracks a language's suggestion data by install status and by version, which defaults to 1;
 * toString leaves version out.
 */
package kr.pelnolia.keyboardsdk.app.entity

class SuggestionDataSet(var language: KeyboardLanguage, var status: Status, var version: Int = 1) {
    enum class Status { INSTALLED, UNINSTALLED, INSTALLING, UNINSTALLING }

    override fun toString(): String {
        return "SuggestionDataSet(language=$language, status=$status)"
    }
}
