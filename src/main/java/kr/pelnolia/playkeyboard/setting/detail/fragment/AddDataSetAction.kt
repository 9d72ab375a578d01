/*
 * Queues a word-suggestion data set for installation when a dialog is confirmed, then dismisses
 * the dialog. It starts a download itself only when the fragment's shared install queue was empty.
 * Otherwise the set waits until the fragment polls the queue after a later install.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet.Status
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/**
 * 다이얼로그에서 단어 추천 데이터를 설치 큐에 추가하는 동작입니다.
 */
data class AddDataSetAction(
    val fragment: SettingWordsSuggestionsManageDataFragment,
    val dataSet: WordSuggestionDataSet,
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {

        // 이미 처리 중인 항목은 큐에 추가하지 않습니다.
        if (dataSet.status !in listOf(Status.INSTALLING, Status.INSTALLED)) {
            analyst.logEvent("user_word_suggestion_data_add", mapOf("locale" to dataSet.language.locale))
            // push adds at the head and pollLast takes from the tail. On an empty queue, the set
            // just pushed is therefore the one polled straight back off on an IO coroutine.
            if (fragment.installQueue.isEmpty()) {
                fragment.installQueue.push(dataSet)
                launchIO {
                    fragment.installQueue.pollLast()?.downloadAndInstall()
                }
            } else {
                fragment.installQueue.push(dataSet)
            }
        }

        dialog.dismiss()
    }
}
