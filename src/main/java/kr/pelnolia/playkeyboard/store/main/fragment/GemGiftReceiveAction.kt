/*
 * Handles a tap on a gem gift's SimpleGiftDialog. It logs the claim event with the gift's theme
 * id, using its price as the quantity, and then closes the dialog.
 */
package kr.pelnolia.playkeyboard.store.main.fragment

import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReceiveGiftBody
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog

class GemGiftReceiveAction(val body: ThemeReceiveGiftBody): Function1<SimpleGiftDialog, Unit> {

    override fun invoke(dialog : SimpleGiftDialog) {
        analyst.logEvent("user_store_prst_gem_receive_click", mapOf("theme_id" to body.themeId,"quantity" to body.price))
        dialog.dismiss()
    }
}
