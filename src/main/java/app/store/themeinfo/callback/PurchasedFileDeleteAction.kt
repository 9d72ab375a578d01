/*
 * Rx action for the brand participate upload that clears the activity's uploading flag, deletes
 * the given file and then refreshes the submit button.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Action
import java.io.File
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity

class PurchasedFileDeleteAction(
    private val activity: BrandThemeParticipatePageActivity,
    private val file: File
    ) : Action {
    override fun run() {
        activity.isUploading = false
        file.delete()
        activity.refreshSubmitButton()
    }
}
