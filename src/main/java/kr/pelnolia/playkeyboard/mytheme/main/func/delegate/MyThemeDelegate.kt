package kr.pelnolia.playkeyboard.mytheme.main.func.delegate

/**
 * Tells the my-theme list that themes were applied, added or changed, so it recomputes their download and applied
 * state. The store's theme page, the my-theme screen and the theme repository share it through
 * MyThemeDelegateImpl.
 */
interface MyThemeDelegate {
    /** The themes whose state changed; none means every stored theme. */
    fun applyThemes(vararg themeId: String)
}
