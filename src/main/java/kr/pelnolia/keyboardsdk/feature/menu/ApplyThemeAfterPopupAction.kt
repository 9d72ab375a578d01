/*
 * Closes the menu's popup if one is shown, then applies the given theme id and free flag through
 * the menu view.
 */
package kr.pelnolia.keyboardsdk.feature.menu

class ApplyThemeAfterPopupAction(private val menuKeyboardView: MenuKeyboardView,
                                 private val themeId:String,
                                 private val isThemeFree:Boolean) : () -> Unit{
    override fun invoke() {
        menuKeyboardView.popup?.dismiss()
        menuKeyboardView.applyTheme(themeId, isThemeFree)
    }
}
