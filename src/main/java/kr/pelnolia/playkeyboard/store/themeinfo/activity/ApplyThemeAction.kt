package kr.pelnolia.playkeyboard.store.themeinfo.activity

class ApplyThemeAction(
    private val activity: ThemeInfoActivity,
    private val animate: Boolean,
    private val reload: Boolean
) : () -> Unit {

    override operator fun invoke() = with(activity) {
        // The theme is registered through applyThemes before it is applied with the given flags.
        applyThemes(themeData.themeId)
        applyTheme(themeData.themeId, animate, reload)
    }
}
