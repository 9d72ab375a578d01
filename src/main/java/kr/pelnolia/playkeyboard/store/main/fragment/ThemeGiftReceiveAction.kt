/*
 * Handles the tap that accepts a gifted theme. It logs the claim with the theme id and uses the
 * price as the quantity. When the fragment's activity is a MainActivity, it stores the theme id in
 * pendingMessage and switches to the my-theme screen, then it closes the dialog.
 */
package kr.pelnolia.playkeyboard.store.main.fragment


import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReceiveGiftBody
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog

class ThemeGiftReceiveAction(val body: ThemeReceiveGiftBody,
    val fragment: StoreFragment
): Function1<SimpleGiftDialog, Unit> {

    override fun invoke(dialog : SimpleGiftDialog) {
        analyst.logEvent("user_store_prst_theme_receive_click", mapOf("theme_id" to body.themeId,"quantity" to body.price))
        (fragment.activity as? MainActivity)?.let { mainActivity ->

            mainActivity.pendingMessage = body.themeId

            // Replaces the content of main_container with the my-theme fragment, then selects the
            // matching bottom tab.
            mainActivity.supportFragmentManager.beginTransaction().replace(R.id.main_container, mainActivity.myThemeFragment.fragment, mainActivity.myThemeFragment.tag).commit()
            mainActivity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        }

        dialog.dismiss()
    }
}
