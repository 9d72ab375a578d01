/*
 * Shows a bottom sheet with a preview image and a wrapped list of keyword chips, both read from
 * the fragment arguments "preview" and "keywords". setupViews closes the sheet when either
 * argument is missing. Otherwise it loads the image with Glide and binds the keywords through
 * LastAdapter into a RecyclerView laid out by FlexboxLayoutManager.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.dialog

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog

class KeywordPreviewBottomSheet : BaseBottomSheetDialog() {

    private val previewArgument by lazy { arguments?.getString("preview") }
    private val keywordList by lazy { arguments?.getStringArrayList("keywords")?.toList() }

    private val keywordAdapter by lazy {
        // This is only read after setupViews has checked that keywordList is non-null, so the !!
        // does not throw on that path.
        LastAdapter(keywordList!!, 4)
    }

    override fun getLayoutId(): Int = R.layout.fragment_keyword_bottom_sheet
    override fun setupViews() {
        if (previewArgument == null || keywordList == null) {
            // dismissAllowingStateLoss also works when the fragment state has already been saved.
            dismissAllowingStateLoss()
            return
        }

        Glide.with(this).load(previewArgument).fitCenter().into(requireView().findViewById<ImageView>(R.id.previewImageView))
        requireView().findViewById<RecyclerView>(R.id.rv_bottom_sheet).layoutManager = FlexboxLayoutManager(requireContext())

        keywordAdapter.map<String, ViewDataBinding>(R.layout.item_theme_keyword).into(requireView().findViewById(R.id.rv_bottom_sheet))
    }

    companion object
}
