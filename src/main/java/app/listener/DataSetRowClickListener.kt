/*
 * Confirms resetting one word-suggestion data set when its row is clicked. The dialog's message
 * names the data set's language, and cancel closes it. The primary reset button runs
 * AddDataSetAction with this fragment and data set, so the reset is carried out by the add action.
 */
package app.listener

import android.view.View

import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.AddDataSetAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingWordsSuggestionsManageDataFragment

class DataSetRowClickListener(
    private val fragment: SettingWordsSuggestionsManageDataFragment,
    private val dataSet: WordSuggestionDataSet,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        val dialog = SimpleDialog.Builder(context)
            .apply {
                setTitle(R.string.reset)
                setMessage(fragment.getString(R.string.dialog_user_manage_data_message_reset, dataSet.language.language))
                setLeftButton(R.string.cancel, primary = false, DismissDialogAction)
                setRightButton(R.string.reset, primary = true, AddDataSetAction(fragment, dataSet))
            }
            .build()
        // This writes the same fragment field that the delete listener writes, so the fragment
        // keeps a reference only to the most recently opened of these dialogs.
        fragment.dialog = dialog
        dialog.show()
    }
}
