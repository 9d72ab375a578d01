/*
 * Gives a SimpleGiftDialog a callback that already holds the MainActivity and theme id it needs,
 * so the dialog runs it with only itself as the argument.
 */
package kr.pelnolia.playkeyboard

import android.content.Intent
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class GiftThemeOpenAction(
    private val activity: MainActivity,
    private val themeId: String
) : (SimpleGiftDialog) -> Unit {

    override fun invoke(dlg: SimpleGiftDialog) {
        // Opens ThemeInfoActivity for the gifted theme with receive_present set, then closes the
        // dialog.
        val intent = Intent(activity, ThemeInfoActivity::class.java)
        intent.putExtra("_id", themeId)
        intent.putExtra("receive_present", true)
        // The launch comes before dismissal, so the dialog is still open when the activity is
        // started.
        activity.startActivity(intent)
        dlg.dismiss()
    }
}
