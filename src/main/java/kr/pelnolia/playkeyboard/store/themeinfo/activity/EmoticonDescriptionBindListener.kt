/*
 * Binds an emoticon description row. It loads the top and bottom description images with Glide
 * through the activity's request manager, and hides each image view whose URL is null or empty. It
 * then underlines the description text and attaches a SettingOpenClickListener to it.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.graphics.Paint
import android.view.View
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.nitrico.lastadapter.Holder
import app.store.themeinfo.callback.SettingOpenClickListener
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoEmoticonDescriptionBinding

class EmoticonDescriptionBindListener(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {

    override fun invoke(holder: Holder<ViewDataBinding>) {
        // The cast throws ClassCastException if this listener is registered for a different layout
        // binding.
        val binder = holder.binding as ItemThemeInfoEmoticonDescriptionBinding

        val viewModel = binder.viewModel

        //topImage
        if (viewModel?.descriptionImageTop?.isNotEmpty() == true) {
            // The top image goes into secondImage, not firstImage. Disk caching is turned off, so
            // Glide neither writes this image to nor reads it from its disk cache.
            activity.glideRequestManager.load(viewModel.descriptionImageTop)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binder.secondImage)
        } else {
            // A null viewModel also lands here, so both image views are hidden when no model is
            // bound.
            binder.secondImage.setVisibility(View.GONE)
        }

        //bottomImage
        if (viewModel?.descriptionImageBottom?.isNotEmpty() == true) {
            activity.glideRequestManager.load(viewModel.descriptionImageBottom)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binder.firstImage)
        } else {
            binder.firstImage.setVisibility(View.GONE)
        }

        //설명 텍스트 - 밑줄
        binder.descriptionText.apply {
            // Adds underline while keeping the existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            //클릭 리스너 설정
            setOnClickListener(SettingOpenClickListener(activity))
        }
    }
}
