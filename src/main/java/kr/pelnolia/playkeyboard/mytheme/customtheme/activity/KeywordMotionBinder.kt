/*
 * Binds one keyword-motion row. It loads the row's motion thumbnail with Glide and makes the
 * thumbnail open a preview of that image file. It then fills rvKeywordMotion with the row's
 * keywords, followed by an add tile. All data comes from the row's listContent model, which is
 * also handed to the add tile so that its click acts on this row.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.google.android.flexbox.FlexboxLayoutManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeAddLiveMotionBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeKeywordMotionBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.AddLiveMotionViewModel
import app.mytheme.live.listeners.LiveThemePreviewClickListener

internal class KeywordMotionBinder(
    private val activity: CustomLiveThemeActivity
) : Function1<Holder<ItemCustomThemeKeywordMotionBinding>, Unit> {
    override fun invoke(holder: Holder<ItemCustomThemeKeywordMotionBinding>) {
        // A row bound without listContent throws here, before anything is loaded.
        val model = holder.binding.listContent!!
        val imageFile = activity.liveThemeRes.getImageFile(model.liveThemeMotion)
        // Uses the same Glide options as the default-motion thumbnails: a 256x256 center crop,
        // with source data cached on disk.
        activity.requestManagerLazy.value.load(imageFile).apply(RequestOptions().centerCrop().override(256, 256).diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(holder.binding.keywordImage)

        // The listener gets the same file shown in keywordImage, so the preview matches the
        // thumbnail.
        holder.binding.keywordImage.setOnClickListener(
            LiveThemePreviewClickListener(
                activity,
                imageFile
            )
        )

        val type = Type<ItemCustomThemeAddLiveMotionBinding>(R.layout.item_custom_theme_add_live_motion, null)
            .also {
                AddLiveMotionTypeMapper(
                    activity,
                    model
                ).invoke(it)
            }
        // 4 is the data binding variable id of the item layouts
        LastAdapter(
            ArrayList<Any>().apply {
                // Keywords come first, and one AddLiveMotionViewModel is always added last. With
                // keywords [a, b], the list is [a, b, add tile]; with none, it is only the add
                // tile.
                addAll(model.motionKeywords)
                add(AddLiveMotionViewModel())
            },
            4
        )
            .map(String::class.java, R.layout.item_bottom_sheet_motion_preview_keyword_no_delete, null)
            .map(AddLiveMotionViewModel::class.java, type)
            .into(holder.binding.rvKeywordMotion.apply {
                // Flexbox lays the keyword chips out in rows that wrap to the next line when full.
                layoutManager = FlexboxLayoutManager(activity)
            })
    }
}
