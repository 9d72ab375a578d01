package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import kotlin.jvm.internal.Ref
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

// Adds the typed keyword to the sheet's motion, as the delete and reset actions change it
class MotionKeywordInputRightClick(
    private val text: Ref.ObjectRef<String>,
    private val sheet: LiveThemeMotionKeywordEditBottomSheet
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        sheet.liveThemeRepo.addMotion(sheet.motionId, text.element)
        RxBus.publish(RxEvents.EventRefreshLiveMotion())
        sheet.loadItems()
        dialog.dismiss()
    }
}
