/*
 * Confirms the deletion of one user-added word suggestion when its row is clicked. The clicked
 * holder's binding supplies the CustomWordSuggestion, and that item's input text fills the delete
 * message. The primary delete button runs DeleteWordAction with the fragment and that item.
 */
package app.listener

import android.view.View

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.app.entity.CustomWordSuggestion

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemSettingMyWordsSuggestionBinding
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.DeleteWordAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingWordsSuggestionsMyWordsFragment

class WordItemClickListener(
    private val holder: Holder<*>,
    private val fragment: SettingWordsSuggestionsMyWordsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val binding = holder.binding as ItemSettingMyWordsSuggestionBinding
        // Both casts throw if the holder is bound to another layout or item type, so this listener
        // works only on my-words rows.
        val item = binding.item as CustomWordSuggestion
        val context = fragment.requireContext()

        val dialog = SimpleDialog.Builder(context)
            .apply {
                setTitle(R.string.delete)
                setMessage(fragment.getString(R.string.setting_words_suggestions_my_words_delete_message, item.input))
                setLeftButton(R.string.cancel, false, DismissDialogAction)
                setRightButton(R.string.delete, true, DeleteWordAction(fragment, item))
            }
            .build()
        // The dialog is kept on the fragment before it is shown.
        fragment.simpleDialog = dialog
        dialog.show(true)
    }
}
