/*
 * Shows the stickers of one package in a three-column grid, fetches the package data over the
 * network and animates whichever item the user taps as the selected one. initView wires a
 * LastAdapter over stickerList, then starts an Rx request whose success and error go to consumers
 * that receive this activity, and hands the subscription to addDisposable. The click handler
 * updates selectedPosition and previousPosition, and the bind handler reads both to pick each
 * item's animation. Glide's request manager is started and stopped alongside the activity.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.nitrico.lastadapter.LastAdapter
import app.setting.stickerstore.callbacks.StickerDetailErrorConsumer
import app.setting.stickerstore.callbacks.StickerDetailResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_setting_sticker_detail.*
import kr.pelnolia.keyboardsdk.data.pref.InstanceID
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerInfo
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage
import kr.pelnolia.keyboardsdk.feature.sticker.RealmStickerService
import kr.pelnolia.keyboardsdk.func.remote.StickerRxNetworkHelper
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.databinding.ItemStickerDetailListBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.adapter.StickerDetailMargin

class SettingStickerDetailActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Lazy, so the intent is read only on first use, after the activity exists; falls back to an
     * empty string when the extra is absent.
     */
    val packageId: String by lazy { intent.getStringExtra("packageId") ?: "" }
    /**
     * onBind indexes this list by adapter position, so any change to it must be followed by a
     * notify call on itemAdapter.
     */
    val stickerList = arrayListOf<StickerInfo>()
    // 4 is the data-binding variable id each item is bound to
    val itemAdapter by lazy { LastAdapter(stickerList, 4) }

    /**
     * -1 means no position; previousPosition holds the item selected before the latest tap.
     */
    private var previousPosition = -1
    private var selectedPosition = -1
    var stickerPackage: StickerPackage? = null

    val realmStickerService = RealmStickerService()
    /**
     * Lazy, so the Glide request manager is created on first use and bound to this activity.
     */
    val imageRequestManager: RequestManager by lazy { Glide.with(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_sticker_detail
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun onStart() {
        super.onStart()
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.title_sticker_store))
        rv_sticker_detail.apply {
            layoutManager = GridLayoutManager(this@SettingStickerDetailActivity, 3)
            addItemDecoration(StickerDetailMargin())
        }
        itemAdapter.map<StickerInfo, ItemStickerDetailListBinding>(R.layout.item_sticker_detail_list) {
            onClick {
                // Tapping the item that is already selected does nothing.
                if (selectedPosition != it.adapterPosition) {
                    val tempPosition = it.adapterPosition
                    previousPosition = selectedPosition
                    selectedPosition = tempPosition
                    // Example: the first tap at 5 leaves previous at -1, so every row rebinds and
                    // the others get another_unselected_anim; a later tap at 2 sets previous to 5,
                    // and only rows 2 and 5 rebind.
                    if (previousPosition == -1) {
                        itemAdapter.notifyDataSetChanged()
                    } else {
                        itemAdapter.notifyItemChanged(selectedPosition)
                        itemAdapter.notifyItemChanged(previousPosition)
                    }
                }
            }
            onBind {
                val item = stickerList[it.adapterPosition]
                // The selected row gets selected_anim and the row just deselected gets
                // unselected_anim. Any other row gets another_unselected_anim once something is
                // selected, and no animation before the first tap.
                val resId: Int? = when (it.adapterPosition) {
                    selectedPosition -> R.anim.selected_anim
                    previousPosition -> R.anim.unselected_anim
                    else -> if (selectedPosition != -1) R.anim.another_unselected_anim else null
                }
                resId?.let { anim -> it.itemView.animation = AnimationUtils.loadAnimation(this@SettingStickerDetailActivity, anim) }
                // Loads the sticker image fit-center at 500 by 500 with immediate priority, caches
                // both the source and the resized result on disk, and cross-fades it in.
                imageRequestManager
                    .load(item.stickerImg)
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(500, 500)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(it.binding.stickerImage)
            }
        }.into(rv_sticker_detail)
        // The request carries packageId and the id from InstanceID; it subscribes on the io
        // scheduler and delivers results on the main thread.
        val result = StickerRxNetworkHelper(this).getClient().getStickerInfo(packageId, InstanceID(this).getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(StickerDetailResponseConsumer(this), StickerDetailErrorConsumer(this))
        // Hands the subscription to the base class's addDisposable.
        addDisposable(result)
    }

}
