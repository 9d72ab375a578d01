/*
 * Action that hands sharing to ThemeInfoActivity.shareTheme with this activity.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

class ShareThemeAction(private val activity: ThemeInfoActivity) : () -> Unit {

    override operator fun invoke() {
        with(activity) {
            ThemeInfoActivity.shareTheme(activity)
        }
    }
}
