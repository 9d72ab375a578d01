/*
 * Click callback for a default-motion thumbnail. It opens a LiveThemePreviewDialog on the tapped
 * motion's image file and stores the dialog in activity.previewDialog, replacing any earlier
 * reference.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionRvBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemePreviewDialog

class DefaultMotionItemClickBinder internal constructor(
    private val motions: List<LiveThemeMotion>,
    private val activity: CustomLiveThemeActivity
) : Function1<Holder<ItemCustomThemeDefaultMotionRvBinding>, Unit> {
    override fun invoke(holder: Holder<ItemCustomThemeDefaultMotionRvBinding>) {
        // A holder that is detached or removed reports NO_POSITION (-1), which would index outside
        // motions, so such clicks do nothing.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            val motion = motions[holder.adapterPosition]
            val imageFile = activity.liveThemeRes.getImageFile(motion)
            activity.previewDialog = LiveThemePreviewDialog(activity).apply {
                this.previewFile = imageFile
            }
            activity.previewDialog?.show()
        }
    }
}
