/*
 * Loads the image at url into imageView through Glide, tied to the given context.
 */
package co.vellezo.offerwall.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    fun load(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
