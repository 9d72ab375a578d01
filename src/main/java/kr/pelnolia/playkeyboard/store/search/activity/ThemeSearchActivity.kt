/*
 * Drives the theme store search screen. Before a search it shows recent queries and popular tags
 * as tag rows; after a search it shows theme results in a nested two-column grid. Recent queries
 * come from a Realm query whose change listener is registered in onCreate and removed in
 * onDestroy. Popular tags, keyword logging and result pages come from RxNetworkHelper calls that
 * run on the io scheduler and deliver on the main thread. Results and errors go to callback
 * objects that receive this activity.
 */
package kr.pelnolia.playkeyboard.store.search.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.github.nitrico.lastadapter.LastAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmResults
import io.realm.Sort

import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.realm.ThemeRecentQueryCreateTransaction
import kr.pelnolia.playkeyboard.common.data.realm.ThemeRecentQueryModel
import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity.SearchMode
import kr.pelnolia.playkeyboard.common.ui.base.BaseSearchActivity.TagType
import kr.pelnolia.playkeyboard.databinding.ItemAllCategoryThemeListBinding
import kr.pelnolia.playkeyboard.databinding.ItemSearchRecentHeaderBinding
import kr.pelnolia.playkeyboard.databinding.ItemSearchThemeResultBinding
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel
import kr.pelnolia.playkeyboard.store.search.viewmodel.PopularHeaderViewModel
import kr.pelnolia.playkeyboard.store.search.viewmodel.RecentHeaderViewModel
import kr.pelnolia.playkeyboard.store.search.viewmodel.ThemeSearchResultViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TagViewModel

import store.search.callback.PopularTagsConsumer
import store.search.callback.RecentQueryChangeListener
import store.search.callback.RecentSearchClearClickListener
import store.search.callback.SearchErrorDialogConsumer
import store.search.callback.SearchErrorDialogConsumerAlt
import store.search.callback.SearchErrorDialogConsumerSecond
import store.search.callback.SearchResultPageConsumer
import store.search.callback.SearchResultResetConsumer
import store.search.callback.SearchResultsClearAction

class ThemeSearchActivity : BaseSearchActivity() {
    companion object

    /**
     * Recent query strings for the first tag row; buildItems adds that row and its header only
     * when this list is non-empty.
     */
    val recentTerms = arrayListOf<String>()
    /**
     * Popular tag strings for the second tag row, under the same non-empty rule as recentTerms.
     */
    val popularTags = arrayListOf<String>()
    /**
     * Stored recent queries loaded asynchronously, highest id first; null until onCreate runs.
     */
    var recentResults : RealmResults<ThemeRecentQueryModel>? = null

    /**
     * Rebuilds the pre-search rows. With both lists empty the list ends up empty; with both filled
     * it holds four rows: recent header, recent tags, popular header, popular tags.
     */
    fun buildItems() {
        // Leaves the list untouched while results are shown, so tag updates arriving after a
        // search do not replace them.
        if(searchMode == SearchMode.SEARCH_RESULT)
            return

        items.clear()
        adapter.notifyDataSetChanged()

        if(recentTerms.isNotEmpty()) {
            items += RecentHeaderViewModel(getString(R.string.search_latest_search))
            items += TagViewModel(recentTerms, TagType.THEME_LATEST_SEARCH)
        }

        if(popularTags.isNotEmpty()){
            items += PopularHeaderViewModel(getString(R.string.search_popular_tag))
            items += TagViewModel(popularTags, TagType.THEME_POPULAR_KEYWORD)
        }

        // One full refresh covers every row appended above.
        adapter.notifyDataSetChanged()
    }

    override fun setupContent() {
        val searchEdittext: EditText = findViewById(R.id.et_search)
        // The listener consumes only IME_ACTION_SEARCH. It returns true even for a blank query, so
        // that action is swallowed without searching. Other actions return false and get default
        // handling.
        searchEdittext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Because the text is trimmed first, a query of only spaces counts as blank and is
                // neither logged nor searched.
                val query = searchEdittext.text.toString().trim()
                if (query.isNotBlank()) {
                    analyst.logEvent("user_search_try", mapOf("search_term" to query))
                    search(query)
                }
                true
            } else {
                false
            }
        }

        adapter
            .map<PopularHeaderViewModel>(R.layout.item_search_popular_header)
            .map<RecentHeaderViewModel, ItemSearchRecentHeaderBinding>(R.layout.item_search_recent_header){
                // Tapping the recent header's content area goes to RecentSearchClearClickListener,
                // which is given this activity.
                onBind { holder ->
                    holder.binding.contentLayout.setOnClickListener (RecentSearchClearClickListener(this@ThemeSearchActivity))
                }
            }
            .map<ThemeSearchResultViewModel, ItemSearchThemeResultBinding>(R.layout.item_search_theme_result){
                onBind { holder ->
                    holder.binding.run {
                        // The row's data is read from items at the bound position, so items must
                        // match what the adapter was last notified of.
                        val model = (items[holder.adapterPosition] as ThemeSearchResultViewModel)
                        // Every bind builds a fresh two-column grid and a new inner adapter over
                        // model.list for this result block.
                        rvResultSearchTheme.layoutManager = GridLayoutManager(this@ThemeSearchActivity, 2)
                        LastAdapter(model.list, BR.viewModel)
                            .map<AllThemeListViewModel, ItemAllCategoryThemeListBinding>(R.layout.item_all_category_theme_list){
                                // Clicks on rows no longer in the adapter are ignored. Otherwise
                                // the current query and theme id are logged, and ThemeInfoActivity
                                // is opened with the id under the "_id" extra.
                                onClick { holder ->
                                    if(holder.adapterPosition != RecyclerView.NO_POSITION) {
                                        val id = holder.binding.viewModel!!.themeId
                                        val searchTerm = query
                                        analyst.logEvent("user_search_theme_click", mapOf("search_term" to searchTerm, "theme_id" to id))
                                        val intent = Intent(this@ThemeSearchActivity, ThemeInfoActivity::class.java)
                                        intent.putExtra("_id", id)
                                        startActivity(intent)
                                    }
                                }
                                onBind { holder ->
                                    val viewModel = model.list[holder.adapterPosition]
                                    // Signing with updatedAt makes a changed updatedAt a new cache
                                    // key, so an edited theme's image is loaded again rather than
                                    // reused from cache.
                                    imageRequestManager
                                        .load(viewModel.imageUrl)
                                        .signature(ObjectKey(viewModel.updatedAt))
                                        .centerCrop()
                                        .placeholder(R.drawable.icon_noimg)

                                        .priority(Priority.IMMEDIATE)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(holder.binding.icon)
                                }
                                // Clearing on recycle cancels a pending load, so a reused view
                                // does not get another theme's image.
                                onRecycle { holder ->
                                    imageRequestManager.clear(holder.binding.icon)
                                }
                            }
                            .into(rvResultSearchTheme)
                    }
                }
            }.into(findViewById<RecyclerView>(R.id.rv_search))
    }

    /**
     * Reuses the current rows when they end in a header and recent terms exist. Otherwise it shows
     * readyLayout and requests popular tags.
     */
    override fun showQueryList() {
        super.showQueryList()

        // Keep the header list as it is while recent terms are shown
        val lastVisibleItem = items.lastOrNull()
        // Both conditions must hold to return early. If recentTerms is empty, popular tags are
        // fetched again even when a header is the last row.
        if(lastVisibleItem is RecentHeaderViewModel || lastVisibleItem is PopularHeaderViewModel)
            if(recentTerms.isNotEmpty())
                return

        findViewById<ConstraintLayout>(R.id.readyLayout).visibility = View.VISIBLE
        // SearchResultsClearAction runs after either success or error, and the subscription is
        // tracked through addDisposable.
        addDisposable(RxNetworkHelper.getClient().getPopularTags()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(SearchResultsClearAction(this))
            .subscribe(PopularTagsConsumer(this), SearchErrorDialogConsumerAlt(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // findAllAsync returns at once with results that fill in later; the listener reacts when
        // they load and when stored queries change.
        recentResults = realm.where(ThemeRecentQueryModel::class.java).sort("id", Sort.DESCENDING).findAllAsync()
        recentResults?.addChangeListener(RecentQueryChangeListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners stops the Realm results from calling back into this destroyed
        // activity.
        recentResults?.also { results ->
            results.removeAllChangeListeners()
        }
    }

    override fun search(query: String) {
        // The base search runs even for a blank query; only the storing, logging and network steps
        // below are skipped.
        super.search(query); if(query.isBlank())
            return

        // Stores the query as a recent query through an asynchronous Realm transaction tracked by
        // disposables.
        disposables.realmTransactionAsync(ThemeRecentQueryCreateTransaction(query))
        analyst.logEvent("search", mapOf("search_term" to query))

        // Sends the keyword to the server; success goes to SearchResultResetConsumer and failure
        // to SearchErrorDialogConsumer.
        addDisposable(RxNetworkHelper.getClient().appendSearchKeyword(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResultResetConsumer(this), SearchErrorDialogConsumer(this)))
    }

    override fun loadMore() {
        // Set before the request is issued; this method never clears it.
        loading = true
        // Requests results for the current query, passing the fixed value 20 together with
        // searchPage.
        addDisposable(RxNetworkHelper.getClient().searchThemes(query, 20, searchPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResultPageConsumer(this), SearchErrorDialogConsumerSecond(this)))
    }
    /**
     * Supplies the theme-specific hint text for the inherited search screen.
     */
    override fun getSearchHint(): String {
        return getString(R.string.theme_search)
    }
}
