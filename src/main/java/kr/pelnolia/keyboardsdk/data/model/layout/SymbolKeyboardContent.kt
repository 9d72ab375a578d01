/*
 * Symbol-mode keyboard content whose active keyboard is the page of the paging set chosen by page.
 * Theming walks every main page and every variation page, so all pages share one theme whichever
 * is shown.
 */
package kr.pelnolia.keyboardsdk.data.model.layout

import android.view.View
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.func.handler.KeyInputHandler
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase

open class SymbolKeyboardContent(
    service: PlayKeyboardService,
    view: View,
    val pagingBaseSet: PagingKeyboardBaseSet,
    handler: KeyInputHandler,
) : InputKeyboardContent(
    service,
    KeyboardMode.SYMBOLS,
    view,
    "none",
    pagingBaseSet,
    handler,
    KeyboardLayouts.LAYOUT_NOT_SPECIFIED
) {
    /**
     * Index of the shown page. The keyboard getter reads pages[page], so this must stay a valid
     * index into pagingBaseSet.pages.
     */
    var page = 0
    var numPages = pagingBaseSet.pages.size

    override val keyboard: KeyboardBase get() {
        return pagingBaseSet.pages[page]
    }

    /**
     * Built fresh on each access: the main pages come first, then each variation list in the map's
     * iteration order.
     */
    override val allKeyboard: Collection<KeyboardBase>
       get() {
           val list = mutableListOf<KeyboardBase>()
           list.addAll(pagingBaseSet.pages)
           pagingBaseSet.variationPageSet.values.forEach {
               list.addAll(it)
           }
           return list
       }

    override fun setTheme(theme: KeyboardTheme) {
        allKeyboard.forEach {
            it.setTheme(theme)
        }
    }

}
