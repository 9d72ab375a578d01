/*
 * Bottom sheet that shows one live-theme motion's preview image, a keyword header and that
 * motion's keywords, chosen by theme id and motion name from the fragment arguments. loadItems
 * fills the shared items list and notifies the outer adapter. setupViews first loads the items,
 * then maps each of the three row models to its layout and attaches the adapter to the
 * RecyclerView. The keywords row builds its own inner flexbox adapter of keyword cells plus an add
 * cell, and the row listeners all receive this sheet. editDialog and resetDialog are held so they
 * can be closed when the sheet is destroyed.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.dialog

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.flexbox.FlexboxLayoutManager

import app.mytheme.live.motion.listeners.MotionKeywordResetClickListener
import app.mytheme.live.motion.listeners.MotionKeywordInputClickListener

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveMotion
import kr.pelnolia.keyboardsdk.app.repository.LiveThemeRepository
import kr.pelnolia.keyboardsdk.theme.live.LiveThemeResources
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetAddKeywordItemBinding
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetEditKeywordHeaderBinding
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditImageBinding
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordItemBinding
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordsBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.AddKeywordViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionHeader
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionImage
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.viewmodel.BottomSheetLiveThemeMotionKeywords

class LiveThemeMotionKeywordEditBottomSheet : BaseBottomSheetDialog() {
    companion object

    /**
     * Both start null and are kept here so onDestroy can dismiss whichever is still set.
     */
    var editDialog: SimpleDialog? = null
    var resetDialog: SimpleDialog? = null
    /**
     * Assigned in loadItems only after the motion lookup succeeds; reading it before that throws,
     * as any uninitialized lateinit does.
     */
    lateinit var liveThemeRepo: LiveThemeRepository
    override fun getLayoutId(): Int = R.layout.item_bottom_sheet_edit_live_motion_keywords

    /**
     * Read from the arguments on first access only; a missing argument becomes an empty string
     * rather than null.
     */
    private val themeIdLazy = lazy { arguments?.getString("themeId") ?: "" }
    val themeId by themeIdLazy

    /**
     * The motion name, also read once and defaulting to an empty string; loadItems looks the
     * motion up by it.
     */
    private val motionIdLazy = lazy { arguments?.getString("motion") ?: "" }
    val motionId by motionIdLazy

    /**
     * Backing list for the outer adapter; only loadItems changes it, and it replaces every entry
     * at once.
     */
    private val items = ArrayList<Any>()

    // 4 is the data binding variable id the items are bound to
    private val adapter = LastAdapter(items, 4)

    /**
     * Lazy so the system service is fetched on first use, when requireContext can succeed.
     */
    private val inputMethodManagerLazy = lazy { requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    val inputMethodManager by inputMethodManagerLazy

    /**
     * Items are loaded before the mappings are registered and the adapter is attached.
     */
    override fun setupViews() {
        loadItems()

        adapter.map<BottomSheetLiveThemeMotionImage, ItemBottomSheetMotionKeywordEditImageBinding>(R.layout.item_bottom_sheet_motion_keyword_edit_image) {
            onBind {
                // Glide is tied to this fragment; the image is center-cropped to 256x256 and its
                // source data is cached on disk.
                Glide.with(this@LiveThemeMotionKeywordEditBottomSheet)
                        .load(it.binding.viewModel!!.img)
                        .apply(RequestOptions().centerCrop().override(256, 256).diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(it.binding.previewImage)
            }
        }

        adapter.map<BottomSheetLiveThemeMotionHeader, ItemBottomSheetEditKeywordHeaderBinding>(R.layout.item_bottom_sheet_edit_keyword_header) {
            onBind {
                // Runs on every bind, so the header text gets a fresh
                // MotionKeywordResetClickListener holding this sheet each time.
                it.binding.secondaryText.setOnClickListener(MotionKeywordResetClickListener(this@LiveThemeMotionKeywordEditBottomSheet))
            }
        }

        // The keywords row lists each keyword, then the add cell, as the editor's keyword rows do.
        adapter.map<BottomSheetLiveThemeMotionKeywords, ItemBottomSheetMotionKeywordEditKeywordsBinding>(R.layout.item_bottom_sheet_motion_keyword_edit_keywords) {
            onBind {
                // A new inner adapter is built on every bind over a copy of the keywords, so
                // appending the add cell never alters the bound model's list; mKeywords must be
                // non-null here.
                LastAdapter(ArrayList<Any>(it.binding.mKeywords!!.keywords).apply { add(AddKeywordViewModel()) }, 4)
                        .map<String, ItemBottomSheetMotionKeywordEditKeywordItemBinding>(R.layout.item_bottom_sheet_motion_keyword_edit_keyword_item, null, KeywordItemType(this@LiveThemeMotionKeywordEditBottomSheet))
                        .map<AddKeywordViewModel, ItemBottomSheetAddKeywordItemBinding>(R.layout.item_bottom_sheet_add_keyword_item) {
                            // Set in onCreate, so each add cell gets its listener once rather than
                            // on every bind.
                            onCreate { it.binding.root.setOnClickListener(MotionKeywordInputClickListener(this@LiveThemeMotionKeywordEditBottomSheet)) }
                        }
                        .into(it.binding.keywordList.apply { layoutManager = FlexboxLayoutManager(requireContext()) })
            }
        }

        // Needs the fragment's view to exist; the layout manager is set on the same RecyclerView
        // right after.
        adapter.into(view!!.findViewById(R.id.rv_live_motion_edit))

        view!!.findViewById<RecyclerView>(R.id.rv_live_motion_edit).layoutManager = LinearLayoutManager(requireContext())
    }

    public fun loadItems() {
        val resources = LiveThemeResources(requireContext(), themeId)
        // If no motion matches motionId, nothing below runs, and the list, the adapter and
        // liveThemeRepo stay as they were.
        val motion = resources.getMotionByMotionName(motionId) ?: return
        val imageFile = resources.getImageFile(motion)

        // A new repository is created on each load for the current themeId.
        liveThemeRepo = PlayKeyboardService.factory.createLiveThemeRepository(requireContext(), themeId)

        // Clearing first keeps the order fixed as image, header, keywords; for example, stored
        // keywords a and b show as a, b, then the add cell.
        items.clear()
        items.addAll(listOf(
            BottomSheetLiveThemeMotionImage(imageFile),
            BottomSheetLiveThemeMotionHeader(getString(R.string.app_keyword)),
            BottomSheetLiveThemeMotionKeywords(liveThemeRepo.getKeywords(motionId).map(LiveMotion::keyword))
        ))
        // The whole list is notified, since every row may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Dismisses any edit or reset dialog still referenced so it does not outlive the sheet.
     */
    override fun onDestroy() {
        super.onDestroy()
        editDialog?.dismiss()
        resetDialog?.dismiss()
    }
}
