/*
 * Handles a delete confirmation from a SimpleDialog. It logs an analytics event and removes the
 * given word through the fragment's repository. It then reloads the fragment's list so the row
 * disappears, and closes the dialog last.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

internal class DeleteWordAction(
    private val fragment: SettingWordsSuggestionsMyWordsFragment,
    private val suggestion: CustomWordSuggestion
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        analyst.logEvent("user_custom_word_suggestion_delete", emptyMap())
        fragment.repository.removeCustomWord(suggestion)
        fragment.loadItems()
        dialog.dismiss()
    }
}
