/*
 * Confirms the deletion of one autotext entry and previews its text in the dialog message. The
 * primary delete button runs AutotextItemConfirmListener with the fragment and this row's index.
 * The dialog is stored as the fragment's main dialog before it is shown.
 */
package app.listener

import android.view.View

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.fragment.AutotextItemConfirmListener
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingAutotextFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropViewModel

class ItemClickListener(
    private val listItem: DragAndDropViewModel,
    private val fragment: SettingAutotextFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For example, a five-line title yields its first three lines joined by <br/> followed by
        // "...", while a two-line title is shown whole. Split always returns at least one element,
        // so the first branch also covers an empty title.
        val split = listItem.title.split("\n")
        // Shows at most the first three lines of the entry
        val strMessage = if (split.count() in 0..3) {
            split.joinToString("<br/>")
        } else {
            "${split.subList(0, 3).joinToString("<br/>")}..."
        }
        val context = fragment.requireContext()
        val confirmDialog = SimpleDialog.Builder(context)
            .apply {
                setTitle(R.string.delete)
                setMessage(String.format(fragment.getString(R.string.setting_autotext_delete_message), strMessage))
                setLeftButton(R.string.cancel, primary = false, listener = DismissDialogAction)
                setRightButton(R.string.delete, primary = true, listener = AutotextItemConfirmListener(fragment, index))
            }
            .build()
        fragment.mainDialog = confirmDialog
        confirmDialog.show()
    }
}
