/*
 * Shows the user's sticker packages as a reorderable list, loaded from a RealmStickerService and
 * followed by a drag-and-drop footer row whenever the list is not empty. setupViews attaches an
 * ItemTouchHelper to the RecyclerView and maps package rows and the footer to their layouts.
 * Dragging swaps entries in the shared list as the row moves, then onItemMoved writes the move to
 * the service and reloads. refreshStickers is the single reload path, run at setup and after
 * moves, and each RxBus refresh event is handed to a consumer holding this fragment.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment

import app.ui.stickers.listeners.RefreshStickerConsumer
import app.ui.stickers.listeners.StickerAdapterRefreshRunnable
import app.ui.stickers.listeners.StickerDeleteClickListener
import app.ui.stickers.listeners.StickerDragTouchListener
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.LastAdapter
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_setting_my_stickers.*
import kr.pelnolia.keyboardsdk.feature.sticker.RealmStickerService
import kr.pelnolia.keyboardsdk.feature.sticker.StickerService
import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.helper.RecyclerItemTouchHelperCallback
import kr.pelnolia.playkeyboard.databinding.ItemMyStickerRvBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerDetailActivity
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.DragAndDropFooterViewModel
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

class SettingMyStickersFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_setting_my_stickers
    override fun getToolbarId(): Int = 0
    override fun getScreenClass(): String = "SettingMyStickersFragment"

    /**
     * Holds both StickerPackageViewModel rows and the footer model, so every read by position
     * casts; the adapter wraps this same list, so changing it changes what the adapter shows.
     */
    private val stickers = arrayListOf<Any>()
    val adapter = LastAdapter(stickers, BR.item)
    /**
     * Glide.with(this) ties image requests to this fragment's lifecycle.
     */
    private val imageRequestManager by lazy { Glide.with(this) }
    val touchHelper by lazy {
        ItemTouchHelper(object : RecyclerItemTouchHelperCallback(1) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The list is swapped only when the base callback accepts the move; for example,
                // dragging from 2 to 3 turns [A, B, C, D, footer] into [A, B, D, C, footer].
                if (super.onMove(recyclerView, viewHolder, target)) {
                    Collections.swap(
                        stickers,
                        viewHolder.adapterPosition,
                        target.adapterPosition
                    )
                    adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                    return true
                }
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                stickers.removeAt(viewHolder.adapterPosition)
            }

            override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                // The visible swaps are mirrored into storage here, and the reload then rebuilds
                // the list from the stored order.
                stickerService.move(fromPosition, toPosition)
                refreshStickers()
            }
        })
    }
    val stickerService: StickerService = RealmStickerService()
    var dialog: SimpleDialog? = null

    override fun setupViews() {
        rv_my_sticker.layoutManager = LinearLayoutManager(requireContext())
        touchHelper.attachToRecyclerView(rv_my_sticker)
        adapter.map<DragAndDropFooterViewModel>(R.layout.item_my_sticker_footer_rv)
            .map<StickerPackageViewModel, ViewDataBinding>(R.layout.item_my_sticker_rv) {
                onBind {
                    // The adapter position indexes the shared list, so the view holder must still
                    // be bound when this runs.
                    val model = stickers[it.adapterPosition] as StickerPackageViewModel
                    val binding = it.binding as ItemMyStickerRvBinding
                    // Touching the handle starts dragging the item
                    binding.previewImage.setOnTouchListener(StickerDragTouchListener(model, this@SettingMyStickersFragment, it))
                    binding.packageIcon.setOnClickListener(StickerDeleteClickListener(model, this@SettingMyStickersFragment))
                    // The main image is center-cropped at 500 by 500 with immediate priority, and
                    // the source data is cached on disk.
                    imageRequestManager.load(model.mainImgUrl)
                        .apply(
                            RequestOptions().centerCrop().priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.DATA).override(500, 500)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.stickerImage)
                }
                onClick {
                    // NO_POSITION means the holder is no longer tied to an item, so indexing the
                    // list would fail.
                    if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    val model = stickers[it.adapterPosition] as StickerPackageViewModel
                    startActivity(Intent(requireContext(), SettingStickerDetailActivity::class.java).apply {
                        putExtra("packageId", model.packageId)
                    })
                }
            }
            .into(rv_my_sticker)
        // Each EventRefreshSticker is passed to RefreshStickerConsumer with this fragment, and the
        // subscription goes to addDisposable.
        addDisposable(
            RxBus.listen(RxEvents.EventRefreshSticker::class.java)
                .subscribe(RefreshStickerConsumer(this))
        )
        refreshStickers()
    }

    /**
     * Replaces the whole list instead of applying a diff, so positions from earlier binds are no
     * longer valid afterwards.
     */
    fun refreshStickers() {
        stickers.clear()
        stickers.addAll(stickerService.all)
        // The runnable is posted to the calling thread's looper and runs after this method
        // returns, so it sees the list with the footer already added.
        Handler().post(StickerAdapterRefreshRunnable(this))
        // The footer is added only after real packages, so an empty store shows the empty view and
        // no lone footer row.
        if (stickers.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            stickers.add(DragAndDropFooterViewModel())
            emptyView.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
