/*
 * Shows a paged list of sticker packages fetched from a remote best-stickers request. setupViews
 * chooses a request locale, then either shows a network error or sets up the list adapter, which
 * starts the first request. Later pages are requested each time the loading footer row is bound,
 * unless a request is already running, as tracked by the shared stickersRequested flag. Clicking a
 * row opens the detail screen with that package's id, and the Glide manager for thumbnails follows
 * the fragment's start and stop.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment

import android.content.Intent
import app.ui.stickers.listeners.ProgressHideConsumer
import app.ui.stickers.listeners.StickerErrorConsumer
import app.ui.stickers.listeners.StickerListConsumer
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.LastAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_sticker.*

import kr.pelnolia.keyboardsdk.data.pref.InstanceID
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage
import kr.pelnolia.keyboardsdk.func.remote.StickerRxNetworkHelper
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.ItemStickerListRvBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingStickerDetailActivity
import kr.pelnolia.playkeyboard.util.Locales

class SettingAllStickersFragment : BaseFragment() {

  /**
   * Incremented before each request, so the first request asks for page 1 and each later request
   * asks for the next page.
   */
  var pageNumber = 0
  var lastPage = initialPage
  val items = ArrayList<Any>()
  val adapter = LastAdapter(items, BR.item)
  private lateinit var locale: String
  /**
   * Made on first use rather than when the field is set up.
   */
  private val requestManagerLazy = lazy { Glide.with(this) }
  private fun requestManager() = requestManagerLazy.value

  override fun onStart() {
    super.onStart()
    // Resumes the thumbnail loads that onStop paused, so images load only while the fragment is
    // started.
    requestManager().onStart()
  }

  override fun onStop() {
    super.onStop()
    requestManager().onStop()
  }

  private fun setAdapter() {
    rv_all_sticker.let {
      it.layoutManager = LinearLayoutManager(requireContext())
      // Clearing first means that running setup again starts from an empty list instead of adding
      // to the old one.
      items.clear()
      adapter.map<StickerPackage, ItemStickerListRvBinding>(R.layout.item_sticker_list_rv) {
        onClick { holder ->
          if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            val sp = items[holder.adapterPosition] as StickerPackage
            val itemId = sp.packageId.toString()
            analyst.logEvent("user_setting_sticker_store_item_click", mapOf("item_id" to itemId))

            val intent = Intent(requireContext(), SettingStickerDetailActivity::class.java).apply {
              putExtra("packageId", sp.packageId.toString())
            }
            startActivity(intent)
          }
        }
        onBind { holder ->
          val sp = items[holder.adapterPosition] as StickerPackage
          // Decodes at 100x100 with a center crop; DATA caches the downloaded source bytes on
          // disk, not the resized result.
          requestManager().load(sp.packageImg).override(100, 100)
              .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(holder.binding.thumbnail)
        }
        // Cancels any pending load, so an old thumbnail cannot appear in a reused row.
        onRecycle { holder ->
          requestManager().clear(holder.binding.thumbnail)
        }
      }
          // Binding the footer loads the next page unless a request is already running
          .map<LoadingFooterItem, ViewDataBinding>(R.layout.progress_footer_item) {
            onBind {
              if (!stickersRequested) loadStickers()
            }
          }

      adapter.into(rv_all_sticker)

      // Loads the first page; the footer binding loads the pages after it.
      loadStickers()
    }
  }

  /**
   * Set when a request starts and cleared in doFinally on both success and error, so footer binds
   * during a request add no duplicate request.
   */
  var stickersRequested = false

  private fun loadStickers() {
    stickersRequested = true
    addDisposable(
        StickerRxNetworkHelper(
            requireContext()
        ).getClient().getBestStickers(
            InstanceID(requireContext()).getId(), ++pageNumber, locale
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doFinally {
              stickersRequested = false
            }
            .doOnSuccess(StickerListConsumer(this))
            .subscribe(ProgressHideConsumer(this), StickerErrorConsumer(this))
    )
  }

  override fun setupViews() {
    locale = Locales.getLocale()
    // Only "ko" and "es" are kept; any other locale, for example "fr", is sent as "en".
    if (!listOf("ko", "es").contains(locale)) locale = "en"
    // When offline at setup, no adapter is set and no request is made; only the error message is
    // shown.
    if (!RxNetworkHelper.isNetworkConnected()) {
      progress_bar?.visibility = View.GONE
      network_error_message?.visibility = View.VISIBLE
    } else {
      setAdapter()
    }
  }

  override fun getLayoutId() = R.layout.fragment_sticker

  override fun getToolbarId() = 0

  override fun getScreenClass() = "SettingAllStickersFragment"

  companion object {
    const val initialPage = 0
  }

}
