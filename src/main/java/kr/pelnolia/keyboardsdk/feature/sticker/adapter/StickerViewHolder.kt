/*
 * Shows one page of a sticker pager. The page lays out one theme's stickers in a four-column grid,
 * loads each image with Glide and publishes a send-sticker event on RxBus when a cell is tapped.
 * Each call to bind creates a new set of failed stickers. The Glide listener and the click handler
 * share that set, so a tap on a sticker whose load failed is ignored until a later load of it
 * succeeds. bind needs PlayKeyboardService.keypadService to be non-null, because it takes the
 * Glide manager from it.
 */
package kr.pelnolia.keyboardsdk.feature.sticker.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.nitrico.lastadapter.LastAdapter
import kotlin.jvm.internal.Ref
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.keyboardsdk.databinding.ItemStickerRvBinding
import kr.pelnolia.keyboardsdk.databinding.ItemStickerViewpagerBinding
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents

class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is nullable, and bind does nothing at all while it is null.
     */
    val binding: ItemStickerViewpagerBinding? = DataBindingUtil.bind(itemView)
    /**
     * While this is true, taps publish nothing, whether or not the image loaded.
     */
    var isImageCaching = false

    /**
     * themeId goes to getStickerFile on every tap, and item supplies the cells of this page.
     */
    fun bind(themeId: String, item: MutableList<LiveThemeMotion>) {
        // The request manager is tied to the keyboard service, not to this view, and the !! throws
        // if there is no service.
        val manager = Glide.with(PlayKeyboardService.keypadService!!)
        // Holds the stickers whose image failed to load; taps on those cells are ignored
        val failedImages = HashSet<LiveThemeMotion>()

        binding?.let {

            // The grid has four columns, and the same 4 is passed to StickerItemDecoration.
            binding.rvStickers.setLayoutManager(GridLayoutManager(itemView.context, 4))

            // Holders are recycled and bound again, so without this check each rebind would stack
            // one more decoration on the list.
            if (binding.rvStickers.getItemDecorationCount() == 0) {
                binding.rvStickers.addItemDecoration(StickerItemDecoration(4))
            }

            // A new adapter is built on every bind and replaces the one that was on rvStickers.
            LastAdapter(item, 4)
                .map<LiveThemeMotion, ItemStickerRvBinding>(R.layout.item_sticker_rv) {
                    onBind = { holder ->

                        holder.binding.listContent!!.let {
                            "path: $it"
                            // DATA keeps the fetched source data in the disk cache, and each image
                            // is decoded at 256×256 with a dummy shown while it loads.
                            manager.load(it.image)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false lets Glide deliver the failure to the
                                        // target as usual. The only extra step is marking this
                                        // sticker so that taps on it are ignored.
                                        failedImages.add(it)
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Removing the sticker again means a retry that succeeds
                                        // makes the cell tappable once more.
                                        failedImages.remove(it)
                                        return false
                                    }

                                })
                                .placeholder(R.drawable.img_sticker_dummy)
                                .override(256, 256)
                                .into(holder.binding.imageSticker)
                        }
                    }
                    // A tap sends only when both gates pass. For example, if isImageCaching is
                    // false and the sticker's load failed, it is in failedImages, and the tap does
                    // nothing.
                    onClick { holder ->
                        if (holder.adapterPosition == RecyclerView.NO_POSITION) return@onClick

                        if (!isImageCaching && holder.binding.listContent!! !in failedImages) {
                            holder.binding.listContent!!.let {
                                RxBus.publish(
                                    RxEvents.EventSendSticker(
                                        it.getStickerFile(holder.itemView.context, themeId),
                                        it.name
                                    )
                                )
                            }
                        }
                    }
                }.also {
                    // Attaches the adapter and its item list to the page's RecyclerView.
                    it.into(binding.rvStickers)
                }
        }
    }
}
