/*
 * Holds one custom theme id and, when run, downloads and applies that theme from inside the
 * fragment's bindingHolder.withBinding block.
 */
package app.mytheme.fragment.callbacks

import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment

class ApplyCustomThemeRunnable(
    private val fragment: MyThemeFragment,
    private val themeId: String
) : Runnable {
    override fun run() {
        fragment.bindingHolder.withBinding {
            fragment.downloadAndApplyCustomTheme(themeId)
        }
    }
}
