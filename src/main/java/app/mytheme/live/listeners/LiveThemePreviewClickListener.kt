/*
 * Opens a preview dialog for one image file and keeps it on the activity before showing it.
 */
package app.mytheme.live.listeners

import android.view.View
import java.io.File
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemePreviewDialog

class LiveThemePreviewClickListener(
    private val activity: CustomLiveThemeActivity,
    private val imgFile: File
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A new dialog is created on every click and replaces the activity's previous reference.
        activity.previewDialog = LiveThemePreviewDialog(activity)
        activity.previewDialog!!.previewFile = imgFile
        activity.previewDialog!!.show()
    }

}
