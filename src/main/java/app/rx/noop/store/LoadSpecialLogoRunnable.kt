/*
 * Loads the given logo URL into the fragment binding's leftIcon with Glide at immediate priority,
 * caching the source data on disk and cross-fading it in; it is posted to the main looper when a
 * special-logo event is live.
 */
package app.rx.noop.store

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment

class LoadSpecialLogoRunnable(private val fragment: StoreFragment, private val logoUrl: String) : Runnable {
    override fun run() {
        val myBinding = fragment.withBinding(null)
        val storeImpressionUrl = logoUrl
        fragment.imageRequestManager.asDrawable().load(storeImpressionUrl).priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.DATA).transition(DrawableTransitionOptions.withCrossFade())
            .into(myBinding.leftIcon)
    }
}
