/*
 * Feeds a pager in which each page is one theme's sticker grid. themeIds and stickerList are
 * parallel lists indexed by page position. The page count comes from stickerList alone, so
 * themeIds must be at least as long as stickerList.
 */
package kr.pelnolia.keyboardsdk.feature.sticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion

class StickerViewPagerAdapter(
    val themeIds: MutableList<String> = ArrayList(),
    val stickerList: MutableList<MutableList<LiveThemeMotion>> = ArrayList()
) : RecyclerView.Adapter<StickerViewHolder>() {

    override fun getItemCount(): Int = stickerList.size

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val list = stickerList[position]
        // The position picks both the theme id and its sticker list from the same index.
        holder.bind(themeIds[position], list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_viewpager, parent, false)
        )
    }


}
