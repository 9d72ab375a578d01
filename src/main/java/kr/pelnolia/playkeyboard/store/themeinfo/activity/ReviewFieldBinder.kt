/*
 * Binds the review input field row. It loads an icon from UserUtil.userProfile.country into
 * iconImage and makes the whole row open ThemeInfoClickListener.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import app.store.themeinfo.callback.ThemeInfoClickListener

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.Holder

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReviewFieldBinding
import kr.pelnolia.playkeyboard.util.UserUtil

class ReviewFieldBinder(private val activity: ThemeInfoActivity) : (Holder<*>) -> Unit {

    override operator fun invoke(holder: Holder<*>) = with(holder.binding as ItemThemeInfoReviewFieldBinding) {
        // The image is circle-cropped, uses a crossfade, bypasses the disk cache, and falls back
        // to the default profile drawable while loading or on error.
        activity.glideRequestManager
            .load(UserUtil.userProfile.country)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.ic_profile_default)
            .error(R.drawable.ic_profile_default)
            .into(iconImage)


        // The click listener is set on rootLayout rather than on the icon, so any tap on the row
        // triggers it.
        rootLayout.setOnClickListener(ThemeInfoClickListener(activity))
    }
}
