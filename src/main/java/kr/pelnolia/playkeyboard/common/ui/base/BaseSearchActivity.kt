/*
 * Base for search screens that switch one RecyclerView between a query list and search results,
 * both backed by the shared items list. initView wires the search field and buttons, maps each
 * item type to its row layout, calls setupContent, then either opens the keyboard on the query
 * list or searches for the "query" intent extra. search resets paging and clears items so that
 * subclass overrides calling super can refill them. A loading footer row asks for the next page
 * through loadMore. The keyboard layout listener is attached in onResume and detached in onPause,
 * and the Glide request manager follows onStart and onStop.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.jetradarmobile.snowfall.SnowfallView

import app.search.ClearSearchClickListener
import app.search.FinishClickListener
import app.search.KeyboardLayoutListener
import app.search.LogErrorConsumer
import app.search.SearchUnitConsumer
import app.search.SnowEventLoader
import app.search.TagClickListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.ItemLoadingRecyclerFooterBinding
import kr.pelnolia.playkeyboard.databinding.ItemSearchTagListBinding
import kr.pelnolia.playkeyboard.databinding.ItemTagBinding
import kr.pelnolia.playkeyboard.store.search.viewmodel.SearchEmptyResultItem
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.TagViewModel

abstract class BaseSearchActivity : BaseActivity() {
    /**
     * Current result page, set back to DEFAULT_PAGE by every new search.
     */
    var searchPage = DEFAULT_PAGE

    /**
     * The footer row calls loadMore only while this is false, so subclasses should set it during a
     * fetch to avoid duplicate page requests.
     */
    var loading = false
    /**
     * Gates every visibility change of the snowfall view in search and showQueryList.
     */
    var snowEnabled = false

    /**
     * Mixed row models; the element type picks the layout through the map calls in initView.
     */
    val items = ArrayList<Any>()
    val adapter = LastAdapter(items, 4)

    var query: String = ""

    private val inputMethodManager by lazy {
        applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Tied to this activity, with onStart and onStop forwarded by hand below.
     */
    val imageRequestManager by lazy { Glide.with(this@BaseSearchActivity) }

    var searchMode: SearchMode = SearchMode.QUERY_LIST
    abstract fun setupContent()
    abstract fun getSearchHint(): String
    abstract fun loadMore()

    /**
     * Focus is requested first so the soft input attaches to the search field.
     */
    fun showKeyboard() {
        findViewById<EditText>(R.id.et_search).requestFocus()
        inputMethodManager.showSoftInput(findViewById(R.id.et_search), InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Subclasses override this to fill the list; the base only switches mode and hides the snow.
     */
    open fun showQueryList() {
        searchMode = SearchMode.QUERY_LIST
        if (snowEnabled)
            findViewById<SnowfallView>(R.id.sn_search).visibility = View.GONE
    }

    override fun getLayoutId() = R.layout.activity_search

    val activityRootView by lazy { findViewById<ConstraintLayout>(R.id.activity_root) }
    /**
     * Lazy, so the same instance is added in onResume and removed in onPause.
     */
    private val keyboardOpenListener by lazy {
        KeyboardLayoutListener(this)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardOpenListener)
    }

    override fun onResume() {
        super.onResume()
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardOpenListener)
    }

    override fun onStart() {
        super.onStart()
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
    }

    override fun getToolbarId() = 0

    override fun initView() {
        // Focus goes to the root layout so the search field only gains focus through showKeyboard.
        findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener(ClearSearchClickListener(this))
        findViewById<ConstraintLayout>(R.id.cl_search_back).setOnClickListener(FinishClickListener(this))

        findViewById<EditText>(R.id.et_search).hint = getSearchHint()

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1y: Int, p2: Int, p3: Int) {
            }

            // Emptying the field goes back to the query list; the clear icon shows whenever the
            // text is not empty, and a null sequence also counts as not empty.
            override fun onTextChanged(p0: CharSequence?, p1y: Int, p2eee: Int, p3: Int) {
                if (p0?.length == 0)
                    showQueryList()
                findViewById<ImageView>(R.id.iv_search_clear).isVisible = p0?.length != 0
            }
        })

        findViewById<RecyclerView>(R.id.rv_search).layoutManager = LinearLayoutManager(this)

        adapter.map<SearchEmptyResultItem>(R.layout.item_search_empty_result)
        adapter.map<String>(R.layout.item_search_label)
        // Every bind builds a new FlexboxLayoutManager and a new nested adapter over that row's
        // tagList.
        adapter.map<TagViewModel, ItemSearchTagListBinding>(R.layout.item_search_tag_list) {
            onBind {
                val binding = it.binding
                // The model is read from items by adapter position, not from the binding.
                val model = items[it.adapterPosition] as TagViewModel

                binding.rvTagList.layoutManager = FlexboxLayoutManager(this@BaseSearchActivity)
                val tagsAdapter = LastAdapter(model.tagList, 4)
                tagsAdapter.map<String, ItemTagBinding>(R.layout.item_tag)
                { onBind { viewHolder -> viewHolder.binding.rootLayout.setOnClickListener(TagClickListener(model, viewHolder, this@BaseSearchActivity)) } }

                tagsAdapter.into(binding.rvTagList)
            }
        }
        // Binding the footer means the list end is visible, which starts the next page unless a
        // load is already running.
        adapter.map<LoadingFooterItem, ItemLoadingRecyclerFooterBinding>(R.layout.item_loading_recycler_footer) {
            onBind {
                if (!loading) loadMore()
            }
        }

        adapter.into(findViewById<RecyclerView>(R.id.rv_search))

        // Runs after the type mappings and before the initial query, so subclasses can prepare
        // state that search or showQueryList use.
        setupContent()

        // A missing extra becomes empty, which takes the query-list branch.
        query = intent.getStringExtra("query").orEmpty()
        if (query.isBlank()) {
            showKeyboard()
            showQueryList()
        }
        else {
            search(query)
        }
        // The loader runs on the io scheduler and its result is handled on the main thread; the
        // subscription is kept in disposables.
        disposables.add(Single.fromCallable(SnowEventLoader(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchUnitConsumer.INSTANCE, LogErrorConsumer))

    }

    fun hideKeyboard() {
        findViewById<EditText>(R.id.et_search).clearFocus()
        inputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_search).windowToken, 0)
    }

    /**
     * Blank queries are ignored. Otherwise this switches to results mode, shows the snow and
     * stores the query. It fills the field only when it is blank, so typed text is kept, resets
     * the page, clears items and hides the keyboard. Overrides call super first and then load.
     */
    @CallSuper
    open fun search(query: String) {
        if (query.isBlank()) return
        searchMode = SearchMode.SEARCH_RESULT
        if (snowEnabled)
            findViewById<SnowfallView>(R.id.sn_search).visibility = View.VISIBLE
        if(findViewById<EditText>(R.id.et_search).text.isBlank())
            findViewById<EditText>(R.id.et_search).setText(query)
        this.query = query
        searchPage = DEFAULT_PAGE

        items.clear()

        hideKeyboard()
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }

    enum class SearchMode {
        SEARCH_RESULT, QUERY_LIST;
    }

    enum class TagType {
        THEME_LATEST_SEARCH, THEME_POPULAR_KEYWORD, STICKER_LATEST_SEARCH
    }
}
