package app.store.themeinfo.callback

import kr.pelnolia.playkeyboard.databinding.ItemBrandThemeParticipateBinding
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.BrandThemeParticipateItem

/**
 * Image loader task for displaying an image from item to view.
 */
class BrandItemImageLoader(
        private val activity: BrandThemeParticipatePageActivity,
        private val item: BrandThemeParticipateItem,
        private val binding: ItemBrandThemeParticipateBinding
) : Runnable {
    /**
     * The request manager is created lazily on first use.
     */
    override fun run() {
        activity.imageRequest
                .load(item.imgUrl)
                .into(binding.image)
    }
}
