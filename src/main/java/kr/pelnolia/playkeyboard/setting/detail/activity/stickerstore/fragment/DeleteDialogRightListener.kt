package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel

/**
 * Confirms removing a sticker package: removes it by id, reloads the list, closes the dialog.
 */
class DeleteDialogRightListener(
    private val fragment: SettingMyStickersFragment,
    private val item: StickerPackageViewModel
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        fragment.stickerService.remove(item.packageId)
        fragment.refreshStickers()
        dialog.dismiss()
    }
}
