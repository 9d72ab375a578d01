/*
 * Cancel callback for a SimpleDialog. It dismisses activity.simpleDialog rather than the
 * clickedDialog argument, and does nothing when that field is null.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

class LiveThemeResetCancelAction internal constructor(
    private val activity: CustomLiveThemeActivity
) :
    Function1<SimpleDialog, Unit> {
    override fun invoke(clickedDialog: SimpleDialog) {
        activity.simpleDialog?.dismiss()
    }
}
