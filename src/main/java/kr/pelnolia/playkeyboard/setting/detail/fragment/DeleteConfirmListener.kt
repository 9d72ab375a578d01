package kr.pelnolia.playkeyboard.setting.detail.fragment

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.RxEvents

/** The language-delete dialog's confirm: the layout is turned off, its word-suggestion data deleted, and the keyboard and list reloaded. */
class DeleteConfirmListener(
    private val layout: KeyboardLayout,
    private val fragment: SettingLanguageFragment
) : (SimpleDialog) -> Unit {
    override fun invoke(simpleDialog: SimpleDialog) {
        val value = layout.language.locale + "_" + layout.layoutID
        analyst.logEvent("user_keyboard_layout_delete", mapOf("value" to value))
        // The layout is disabled before the reload, so the rebuilt list no longer contains
        // it.
        fragment.keyboardRepository.setLanguageEnabled(layout, false)
        launchIO {
            fragment.wordSuggestionService.getDataSet(layout.language).delete()
        }
        RxBus.publish(RxEvents.EventRefreshSetting())
        PlayKeyboardService.reloadForced()
        fragment.reloadLayouts()
        simpleDialog.dismiss()
    }
}
