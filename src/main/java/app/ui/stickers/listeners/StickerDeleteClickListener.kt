/*
 * Handles a delete tap on one sticker package: it logs an analytics event, then shows a confirm
 * dialog. The delete itself is left to DeleteDialogRightListener, which gets the fragment and the
 * item behind the right button.
 */
package app.ui.stickers.listeners

import android.view.View
import helpers.CommonHelpers
import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.fragment.DismissDialogAction
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.DeleteDialogRightListener
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingMyStickersFragment

class StickerDeleteClickListener(
    private val item: StickerPackageViewModel,
    private val fragment: SettingMyStickersFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        analyst.logEvent(
            "user_setting_my_sticker_delete",
            CommonHelpers.singletonStringMap("item_id", item.packageId)
        )
        // The dialog is built from the fragment's context, so the fragment must be attached when
        // the click arrives or requireContext throws.
        val builder = SimpleDialog.Builder(fragment.requireContext())
        builder.setTitle(R.string.title_delete)
        // The package name fills the placeholder in the localized description string.
        builder.setMessage(
            String.format(
                fragment.getString(R.string.setting_my_sticker_delete_dialog_description),
                item.packageName
            )
        )
        builder.setLeftButton(R.string.cancel, false, DismissDialogAction)
        builder.setRightButton(R.string.title_delete, true, DeleteDialogRightListener(fragment, item))

        // The new dialog replaces any dialog the fragment held before, and the fragment keeps this
        // reference.
        fragment.dialog = builder.build()
        fragment.dialog?.show(true)
    }
}
