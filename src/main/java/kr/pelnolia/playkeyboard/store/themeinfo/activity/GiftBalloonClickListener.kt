/*
 * On a gift balloon tap, shows the gift tutorial dialog if that preference still asks for it,
 * otherwise toggles the FAB menu. Either way, the balloon popup flag is cleared.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View

class GiftBalloonClickListener(private val activity: ThemeInfoActivity) : (View) -> Unit {

    override operator fun invoke(view: View) {
        with(activity) {
            if (tutorialPreference.needToThemeGiftTutorialDialog) {
                ThemeInfoActivity.showGiftTutorialDialog(activity)
            } else {
                ThemeInfoActivity.toggleFabMenu(activity)
            }
            tutorialPreference.needToThemeGiftBalloonPopup = false
        }
    }
}
