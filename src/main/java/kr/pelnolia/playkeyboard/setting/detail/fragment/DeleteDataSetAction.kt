/*
 * Handles a delete confirmation. It logs an event tagged with the data set's locale and starts the
 * deletion on an IO coroutine.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * 다이얼로그에서 단어 추천 데이터를 삭제하는 동작입니다.
 */
data class DeleteDataSetAction(
    val fragment: SettingWordsSuggestionsManageDataFragment,
    val dataSet: WordSuggestionDataSet
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        analyst.logEvent("user_word_suggestion_data_delete", mapOf("locale" to dataSet.language.locale))

        launchIO {
            dataSet.delete()
        }
        // The dialog closes right after the launch, without waiting for the deletion to finish.
        dialog.dismiss()
    }
}
