/*
 * Handles the expiry dialog's store button. When the host is MainActivity, it logs the click, puts
 * the store fragment into the main container and selects the store tab. For any other activity it
 * only closes the dialog.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel

class MyThemeExpiredDialogAction(
    private val fragment: MyThemeFragment,
    private val model: MyThemeListViewModel
) : (SimpleDialog) -> Unit {

    override fun invoke(dialog: SimpleDialog) {
        // requireActivity throws if the fragment is no longer attached when the button is pressed.
        when (val activity = fragment.requireActivity()) {
            is MainActivity -> {
                ActionKeyboardAnalytics.onClickExpiredDialogStore(model.themeId)

                activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, activity.storeFragment.fragment, activity.storeFragment.tag).commit()
                // Selecting the tab after the transaction keeps the bottom navigation in step with
                // the fragment now shown.
                activity.bottomNavigationView.selectedItemId = R.id.navigation_store
            }
        }
        dialog.dismiss()
    }
}
