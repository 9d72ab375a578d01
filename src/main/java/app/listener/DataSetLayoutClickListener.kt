/*
 * Confirms the deletion of one word-suggestion data set from the manage-data screen. A click
 * builds a dialog whose message names the data set's language. Cancel closes the dialog, and the
 * primary delete button runs DeleteDataSetAction for this fragment and data set.
 */
package app.listener

import android.view.View

import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.DeleteDataSetAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingWordsSuggestionsManageDataFragment

class DataSetLayoutClickListener(
    private val fragment: SettingWordsSuggestionsManageDataFragment,
    private val dataSet: WordSuggestionDataSet,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        val dialog = SimpleDialog.Builder(context)
            .apply {
                setTitle(R.string.delete)
                // The data set's language.language value fills the placeholder in the delete
                // message resource.
                setMessage(fragment.getString(R.string.dialog_user_manage_data_message_delete, dataSet.language.language))
                setLeftButton(R.string.cancel, primary = false, DismissDialogAction)
                setRightButton(R.string.delete, primary = true, DeleteDataSetAction(fragment, dataSet))
            }
            .build()
        fragment.dialog = dialog
        dialog.show()
    }
}
