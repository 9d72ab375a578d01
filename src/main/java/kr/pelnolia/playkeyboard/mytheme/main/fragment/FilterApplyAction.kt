/*
 * Applies the filter dialog's current choices: it saves them to the fragment's appPref, rebuilds
 * the fragment's theme list, announces the change on RxBus, and then closes the dialog.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.common.ui.dialog.MyThemeDialog
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class FilterApplyAction(
    private val fragment: MyThemeFragment
) : (MyThemeDialog) -> Unit {

    override fun invoke(dialog: MyThemeDialog) {
        dialog.save(fragment.appPref)
        fragment.updateThemeList(fragment.themeList)
        RxBus.publish(RxEvents.EventFilterApplied())
        dialog.dismiss()
    }
}
