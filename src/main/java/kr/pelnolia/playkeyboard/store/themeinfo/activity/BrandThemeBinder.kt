/*
 * Binds the brand description item by loading the brand view model's brandImage into brandImage
 * through the activity's Glide manager, bypassing the disk cache.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.nitrico.lastadapter.Holder

import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoBrandThemeDescriptionBinding

class BrandThemeBinder(private val activity: ThemeInfoActivity) : (Holder<*>) -> Unit {

    override operator fun invoke(holder: Holder<*>) {
        with(holder.binding as ItemThemeInfoBrandThemeDescriptionBinding) {
            activity.glideRequestManager
                .load(brandThemeViewModel?.brandImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(brandImage)
        }
    }
}
