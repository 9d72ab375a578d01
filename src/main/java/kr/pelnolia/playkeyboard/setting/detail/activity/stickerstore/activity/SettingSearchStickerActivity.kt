/*
 * Runs the sticker search screen on top of BaseSearchActivity. A search key press on the keyboard
 * calls search, which logs the term, saves it as a recent query and calls loadMore. loadMore
 * fetches a page of results off the main thread and hands them to SearchResultConsumer and then
 * SearchStickerLoadHandler on the main thread. When no results are on screen, showQueryList fills
 * the shared items list with the recent queries or with an empty placeholder. setupContent ties
 * each item class to its layout and its click and bind behaviour.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.setting.stickerstore.callbacks.RecentQueryClearListener
import app.setting.stickerstore.callbacks.RethrowingErrorLogger
import app.setting.stickerstore.callbacks.SearchResultConsumer
import app.setting.stickerstore.callbacks.SearchStickerLoadHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.data.pref.InstanceID
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerRecentQueryModel
import kr.pelnolia.keyboardsdk.func.remote.StickerRxNetworkHelper
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity
import kr.pelnolia.playkeyboard.databinding.ItemSearchRecentHeaderBinding
import kr.pelnolia.playkeyboard.databinding.ItemStickerListRvBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.model.NoStickerQueryListItem
import kr.pelnolia.playkeyboard.store.search.viewmodel.RecentHeaderViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TagViewModel
import kr.pelnolia.playkeyboard.util.Locales

class SettingSearchStickerActivity : BaseSearchActivity() {

    public override fun loadMore() {

        // Only "ko" and "es" are sent as they are. Any other locale, for example "fr", is sent as
        // "en".
        var selectedLang = Locales.getLocale()

        if (!listOf("ko", "es").contains(selectedLang)) {
            selectedLang = "en"
        }
        // searchPage is increased before it is sent, so a counter at 0 asks for page 1. The
        // request runs on the io scheduler, and the success and error callbacks run on the main
        // thread.
        var disposable =
            StickerRxNetworkHelper(this).getClient().getSearchSticker(InstanceID(this).getId(),
                ++searchPage,
                selectedLang,
                query
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnSuccess(SearchResultConsumer(this))
                .subscribe(SearchStickerLoadHandler(this), RethrowingErrorLogger.instance)
        addDisposable(disposable)
    }


    var pageIndex = INITIAL_PAGE

    public override fun getSearchHint(): String {
        return getString(R.string.setting_sticker_search_hint)
    }

    public override fun showQueryList() {
        super.showQueryList()
        // The list is rebuilt from scratch, which is why the whole adapter is refreshed at the
        // end.
        items.clear()
        val tags = ArrayList<String>()
        tags.addAll(StickerRecentQueryModel.getAll())
        // With no saved queries, a single placeholder item is shown. Otherwise a header is
        // followed by one TagViewModel that holds every recent query.
        if (tags.isEmpty()) {
            items.add(NoStickerQueryListItem())
        } else {
            items.add(RecentHeaderViewModel(getString(R.string.search_latest_search)))
            items.add(TagViewModel(tags, BaseSearchActivity.TagType.STICKER_LATEST_SEARCH))
        }
        adapter.notifyDataSetChanged()
    }

    override fun setupContent() {
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(findViewById<EditText>(R.id.et_search).text.toString().trim())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        adapter
            .map<NoStickerQueryListItem, ViewDataBinding>(R.layout.item_empty_query)
            .map<RecentHeaderViewModel, ItemSearchRecentHeaderBinding>(R.layout.item_search_recent_header) {
                onBind {
                    it.binding.contentLayout.setOnClickListener(RecentQueryClearListener(this@SettingSearchStickerActivity))
                }
            }.map<StickerPackage, ItemStickerListRvBinding>(R.layout.item_sticker_list_rv) {
                onClick {
                    // The click is ignored when the holder no longer has a valid position.
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        val sp = items[it.adapterPosition] as StickerPackage
                        val intent = Intent(this@SettingSearchStickerActivity, SettingStickerDetailActivity::class.java)
                        // The package id is passed as a String extra under "packageId".
                        intent.putExtra("packageId", sp.packageId.toString())
                        startActivity(intent)
                    }
                }
                onBind {
                    val sp = items[it.adapterPosition] as StickerPackage
                    // The thumbnail is center-cropped and sized to 500x500. It loads at immediate
                    // priority, keeps the source data in the disk cache, and cross-fades in.
                    imageRequestManager.load(sp.packageImg).centerCrop()
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(500, 500)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(it.binding.thumbnail)
                }
                onRecycle {
                    // Clearing on recycle cancels any pending load, so a reused view does not get
                    // an old image.
                    imageRequestManager.clear(it.binding.thumbnail)
                }
            }
            .into(findViewById<RecyclerView>(R.id.rv_search))
    }

    /**
     * The base class handles the query first. A blank query then stops here: nothing is logged,
     * nothing is saved and no request is made.
     */
    override fun search(query: String) {
        super.search(query)
        if (query.isBlank()) {
            return
        }
        pageIndex = INITIAL_PAGE
        analyst.logEvent(
            "user_setting_sticker_store_search_try",
            mapOf("search_term" to query)
        )
        StickerRecentQueryModel.create(query)
        loadMore()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
