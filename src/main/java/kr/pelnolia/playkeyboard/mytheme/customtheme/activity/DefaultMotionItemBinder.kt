/*
 * Bind callback for one default-motion thumbnail. It takes the motion at the holder's adapter
 * position in the shared list and asks liveThemeRes for its image file. It then loads that file
 * into motionImage through the activity's lazily created Glide RequestManager.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionRvBinding

class DefaultMotionItemBinder internal constructor(
    private val motions: List<LiveThemeMotion>,
    private val activity: CustomLiveThemeActivity
) : Function1<Holder<ItemCustomThemeDefaultMotionRvBinding>, Unit> {
    override fun invoke(motionHolder: Holder<ItemCustomThemeDefaultMotionRvBinding>) {
        val motion = motions[motionHolder.adapterPosition]
        val imageFile = activity.liveThemeRes.getImageFile(motion)
        // Glide decodes the image at 256x256 px, center-cropped. It caches the source data on
        // disk, not the transformed result.
        activity.requestManagerLazy.value.load(imageFile).apply(RequestOptions().centerCrop().override(256, 256).diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(motionHolder.binding.motionImage)
    }
}
