/*
 * Shows one category's themes in a two-column grid and loads them page by page. The adapter draws
 * theme view models as image cards, and the last item is a loading footer that asks the server for
 * the next 20 themes when it is bound. The results go to consumer objects that receive the
 * fragment itself, so `page`, `isLoading` and `items` are public state shared with them. The Glide
 * request manager follows the fragment's start and stop.
 */
package kr.pelnolia.playkeyboard.store.main.ui.fragment

import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.github.nitrico.lastadapter.LastAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.BR
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.databinding.FragmentAllCategoryBinding
import kr.pelnolia.playkeyboard.databinding.ItemAllCategoryThemeListBinding
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.AllThemeListViewModel
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import store.main.category.callback.ThemeListErrorConsumer
import store.main.category.callback.ThemeListLoadConsumer
import store.main.category.callback.ThemeListPageConsumer

class AllCategoryFragment : BaseBindFragment<FragmentAllCategoryBinding>(R.layout.fragment_all_category){

    /**
     * Sent as the page index of each request and starts at 0.
     */
    var page = 0
    lateinit var category: String
    /**
     * Set to true only when the footer starts a request. While it stays true, further footer binds
     * request nothing, so a footer that is bound again does not send duplicate calls.
     */
    var isLoading = false

    /**
     * Holds both theme view models and the loading footer. The span lookup and the adapter
     * mappings depend on telling these two types apart.
     */
    val items = ArrayList<Any>()
    val adapter =
            LastAdapter(items, BR.viewModel)

    val imageRequestManager by lazy {
        Glide.with(this)
    }

    override fun onStart() {
        super.onStart()
        // Passing the lifecycle on lets image loads pause and resume with the fragment.
        imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        imageRequestManager.onStop()
    }

    override fun getScreenName(): String? = null

    override fun initView() {
        // With no arguments at all, the safe call gives null and `!!` throws. With arguments but
        // no key, "PICK" is used.
        category = arguments?.getString("category", "PICK")!!
        withBinding {
            categoryList.layoutManager = GridLayoutManager(categoryList.context, 2).apply {
                // The loading footer spans the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The footer returns 2 and fills both columns. Each theme returns 1, so two
                    // themes share a row.
                    override fun getSpanSize(position: Int) = when (items[position]) {
                        is LoadingFooterItem -> 2
                        else -> 1
                    }
                }
            }
            categoryList.setHasFixedSize(false)
        }
        adapter
                .map<AllThemeListViewModel, ItemAllCategoryThemeListBinding>(R.layout.item_all_category_theme_list) {
                    onBind {
                        with(it.binding) {
                            // Keying the cache on `updatedAt` means a changed timestamp loads the
                            // image again, even when the URL is the same.
                            imageRequestManager.load(viewModel!!.imageUrl)
                                    .signature(ObjectKey(viewModel!!.updatedAt))
                                    .placeholder(R.drawable.bg_splash)
                                    .priority(Priority.IMMEDIATE)
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(icon)
                            count.isSelected = true
                        }
                    }
                    onClick {
                        val item = it.binding
                        // Skips clicks on a holder that no longer has an adapter position.
                        if (it.adapterPosition != RecyclerView.NO_POSITION) {
                            val themeId = item.viewModel!!.themeId
                            val intent = Intent(requireContext(), ThemeInfoActivity::class.java)
                            intent.putExtra("_id", themeId)
                            startActivity(intent)
                            // Logged after the activity starts, with the same theme id that was
                            // put in the intent.
                            analyst.logEvent("user_store_theme_click", mapOf("theme_id" to themeId))
                        }
                    }
                    // Clearing on recycle cancels a pending load, so an old image cannot land in a
                    // reused view.
                    onRecycle { imageRequestManager.clear(it.binding.icon) }
                }
                .map<LoadingFooterItem, ViewDataBinding>(R.layout.item_loading_footer) {
                    // Binding the footer requests the next page
                    onBind {
                        if (!isLoading) {
                            isLoading = true
                            // The load consumer runs before `observeOn`, so it runs off the main
                            // thread. The page and error consumers run on the main thread.
                            // `autoDisposable` ties the subscription's life to the fragment.
                            RxNetworkHelper.getClient()
                                    .getThemesByCategory(category, 20, page)
                                    .subscribeOn(Schedulers.computation())
                                    .doOnSuccess(ThemeListLoadConsumer(this@AllCategoryFragment))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            ThemeListPageConsumer(this@AllCategoryFragment),
                                            ThemeListErrorConsumer(this@AllCategoryFragment))
                                    .addTo(autoDisposable)
                        }
                    }
                }
                .into(withBinding(null).categoryList)
        // Adding the footer last is what starts the first page load. Without it the grid would
        // never bind anything that requests data.
        items.add(LoadingFooterItem())
        adapter.notifyDataSetChanged()
    }

    companion object
}
