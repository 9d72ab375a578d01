/*
 * Shows the user's gifts as a two-column grid, with a loading footer while data is pending. A
 * signed-out user gets a full-width empty item and no request is made. Otherwise the gift themes
 * are fetched on the IO scheduler and handed, on the main thread, to consumer objects that receive
 * this activity. Each gift cell loads its image through a Glide request manager that follows this
 * activity's start and stop. Tapping a gift in READY status opens the send dialog.
 */
package kr.pelnolia.playkeyboard.store.gift.activity

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import helpers.CommonHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.gift.rx.GiftErrorConsumer
import app.gift.rx.GiftThemeConsumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SendGiftDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.ActivityGiftBinding
import kr.pelnolia.playkeyboard.databinding.ItemSendGiftBinding
import kr.pelnolia.playkeyboard.store.gift.viewmodel.GiftStatus
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftEmptyViewModel
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftViewModel
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * 기프트 목록화면
 */
class GiftActivity : BaseBindActivity<ActivityGiftBinding>(R.layout.activity_gift) {

    /**
     * Backing list shared by the adapter and the span lookup; it mixes gift, footer and empty
     * items, so every change must be followed by an adapter notify call.
     */
    val items = ArrayList<Any>()
    val adapter = LastAdapter(items, 4)

    /**
     * Created on first use, which is onStart or the first bind, whichever comes first.
     */
    val imageRequestManager: RequestManager by lazy {
        Glide.with(this)
    }

    override fun onStart() {
        super.onStart()
        // Resumes the image requests that onStop paused.
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding.recycler.run {
            val glm = GridLayoutManager(context, 2).apply {
                // Footer and empty items span both columns and gifts take one, so [gift, gift,
                // gift, footer] lays out as two gifts, then one gift, then the footer alone.
                spanSizeLookup = object:GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if(items[position] is LoadingFooterItem || items[position] is SendGiftEmptyViewModel)
                            2
                        else
                            1
                    }
                }
            }
            layoutManager = glm
            setHasFixedSize(false)
        }
        adapter.map<SendGiftViewModel, ItemSendGiftBinding>(R.layout.item_send_gift) {
            onBind {
                val binding = it.binding
                // The createdAt signature makes the same URL with a different createdAt load again
                // instead of reusing the cached image; MIN_VALUE asks Glide for the original size.
                imageRequestManager.load(binding.viewModel!!.imageUrl)
                        .signature(ObjectKey(binding.viewModel!!.createdAt))
                        .placeholder(R.drawable.gift_item_placeholder)
                        .priority(Priority.IMMEDIATE)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.ivGiftLogo)
                // keeps the marquee text scrolling
                binding.nameText.isSelected = true
                binding.rootLayout.setSafeOnClickListener {
                    // Taps on gifts in any other status do nothing.
                    if (binding.viewModel!!.status == GiftStatus.READY) {
                        val dialog = SendGiftDialog.newInstance(
                                binding.viewModel!!.themeId,
                                binding.viewModel!!.price,
                                binding.viewModel!!.imageUrl,
                                binding.viewModel!!.expiredAt,
                                binding.viewModel!!.shareUrl,
                                binding.viewModel!!.shareDescription,
                                true
                        )
                        dialog.show(supportFragmentManager, "send_gift_dialog")
                    }
                }
            }
            onRecycle {
                // Clears the pending load so a late image does not land in a cell that was rebound
                // to another gift.
                imageRequestManager.clear(it.binding.ivGiftLogo)
            }
        }.map<LoadingFooterItem>(R.layout.item_loading_recycler_footer)
                .map<SendGiftEmptyViewModel>(R.layout.item_send_gift_empty)
                .into(binding.recycler)
        // The footer shows while the gift list loads.
        CommonHelpers.addLoadingFooter(items)
        adapter.notifyDataSetChanged()

        if (!UserUtil.isLoggedIn()) {
            // If no footer is found, nothing is removed and the empty item is still added.
            val index = items.indexOfLast { it is LoadingFooterItem }
            if (index != -1) {
                items.removeAt(index)
            }
            items.add(SendGiftEmptyViewModel(false))
            adapter.notifyDataSetChanged()
            // Returns early so signed-out users trigger no network request.
            return
        }

        val disposable = RxNetworkHelper.getClient().getGiftThemes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        GiftThemeConsumer(this),
                        GiftErrorConsumer(this)
                )
        // The subscription is added to autoDisposable so it can be disposed with the activity.
        autoDisposable.add(disposable)
    }

    override fun getToolbarId(): Int = R.id.toolbar

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
