/*
 * Drives a tabbed ad pager. loadAds fetches the ad list through the repository, builds the tab bar
 * from the first result, shows a reward total once, and then asks each child list presenter
 * created so far to reload. getFragment lazily creates one list fragment and presenter per pager
 * position and caches both, so reloads reach the children already built. Child lists report shown
 * ads through addVisibleItem. unsubscribe sends the collected ads as one impression request and
 * unregisters the broadcast receiver that start registered, so the two calls are meant to be
 * paired.
 */
package co.vellezo.offerwall.ui.base.listpager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.base.list.DefaultOfwListPresenter
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.utils.VellezoLogger

import com.braroto.oss.barista.tabs.ANTabBarItem

import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

internal class DefaultOfwListPagerPresenter(
    private val repository: AdRepository,
    private val view: OfwListPagerFragment,
    private val context: Context
) : OfwListPagerContract.Presenter {

    /**
     * Set by a failed load and cleared by a successful one; while it is true, start skips the
     * initial load and leaves the error view showing.
     */
    private var hasLoadFailed = false
    /**
     * Makes showPrepareView run only on the first successful load in this presenter's life.
     */
    private var rewardsCounted = false
    /**
     * Tag slug handed to the child presenter whose tab matches selectedTabSlug; the first such
     * child built in getFragment consumes it and sets it back to null.
     */
    var pendingTabSlug: String? = null
    private var tabs: List<Tab>? = null
    /**
     * Keyed by tab, tag and ad id, so an ad seen again under the same tab and tag is stored only
     * once; unsubscribe empties it.
     */
    private val visibleItems = HashMap<String, JSONObject>()
    var selectedTabSlug: String = "all"

    /**
     * Both maps are keyed by pager position and filled together in getFragment; this class never
     * removes entries from them.
     */
    private var presenterImplList = HashMap<Int, DefaultOfwListPresenter>()
    private var fragmentList = HashMap<Int, OfwListFragment>()

    init {
        // Links the view back to this presenter as soon as the presenter is constructed.
        view.presenter = this
    }

    override fun start() {
        if (!hasLoadFailed) {
            loadAds()
        }

        // Reload ads when a postback completes
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("postback_complete"))

        // Runs the advertising-id lookup on its own thread when params exist; nothing here waits
        // for it to finish.
        VellezoInternal.getInstance()?.params?.let {
            Thread(it.GetAdvertisingId(context)).start()
        }
    }

    /**
     * Any broadcast matching the filter registered in start triggers a full reload; the intent's
     * contents are not read.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadAds()
        }
    }

    override fun loadAds() {
        view.setLoading(true)
        repository.getAdList("ad_list", object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) {
                try {
                    // The callback can arrive after the fragment is detached; returning early
                    // keeps it from touching that fragment's views.
                    if (!view.isAdded) {
                        return
                    }

                    (view as DefaultOfwListPagerFragment).removeNetworkErrorView()
                    view.setLoading(false)
                    hasLoadFailed = false

                    // Tabs are set once per view; later reloads keep the
                    // existing tab bar.
                    if (view.pagerAdapter.tabs == null) {
                        setTabs(tabList)
                    }

                    // Sums accumulableReward over ads that are not completed, have status NONE or
                    // NORMAL, and have the call to action enabled; for example, two such ads worth
                    // 10 and 5 give 15.
                    val count = adList
                        .filter { !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) && it.isCallToActionEnabled }
                        .map { it.accumulableReward }
                        .sum()

                    if (!rewardsCounted) {
                        view.showPrepareView(count)
                        rewardsCounted = true
                    }


                    // Reloads every child list presenter that getFragment has created so far.
                    presenterImplList.values.forEach {
                        it.loadAds()
                    }
                } catch (e: Exception) {

                }
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                try {
                    if (!view.isAdded) {
                        return
                    }

                    view.setLoading(false)
                    // Recorded so that a later start does not retry the load on its own.
                    hasLoadFailed = true

                    (view as DefaultOfwListPagerFragment).showNetworkErrorView()
                } catch (e: Exception) {
                    VellezoLogger.log(e.message)
                }
            }

        })
    }

    override fun getFragment(position: Int): Fragment {
        // Returns the cached fragment for this position, or builds a new one from
        // VellezoInternal.listFragmentClass through its no-argument constructor.
        return fragmentList[position] ?: run {
            val fragment = VellezoInternal.listFragmentClass.getDeclaredConstructor().newInstance()
            val presenter = DefaultOfwListPresenter(VellezoInternal.repository, fragment, context)
            // Requires setTabs to have run with a list that covers this position, because the slug
            // is asserted non-null.
            presenter.tabSlug = tabs?.get(position)?.slug!!

            // Only the child for the selected tab gets the pending tag slug, and clearing it means
            // no later child receives it.
            pendingTabSlug?.let {
                if (presenter.tabSlug == selectedTabSlug) {
                    presenter.tagSlug = it
                    pendingTabSlug = null
                }
            }
            presenter.pagerFragment = view
            presenterImplList[position] = presenter
            fragmentList[position] = fragment
            return fragment
        }
    }

    override fun addVisibleItem(ad: Ad, tabSlug: String, tagSlug: String) {
        // For example, ad 7 shown on tab "all" with tag "new" gives the key
        // tab_slug:all;tag_slug:new;id:7.
        val key = "tab_slug:$tabSlug;tag_slug:$tagSlug;id:${ad.id}"
        if (!visibleItems.containsKey(key)) {
            visibleItems[key] = JSONObject()
                .apply {
                    put("id", ad.id)
                    put("tab_slug", tabSlug)
                    put("tag_slug", tagSlug)
                }
        }
    }

    // PRIVATE HELPERS

    private fun setTabs(tabs: List<Tab>?) {
        this.tabs = tabs
        // Stays 0 when no tab slug equals selectedTabSlug, so the pager then opens on the first
        // tab.
        var selectedIndex = 0
        (view as DefaultOfwListPagerFragment).apply {
            tabs?.forEachIndexed { index: Int, tab: Tab ->
                val item = ANTabBarItem(tab.name, tab.slug)
                if (tab.slug == selectedTabSlug) {
                    tabBar.selectedItem = item
                    selectedIndex = index
                }
                tabBar.items.add(item)
                tabBar.refreshItems()
            }

            // The adapter gets the same list once the bar items are added, and then the pager
            // jumps to the selected index without animation.
            pagerAdapter.tabs = tabs
            pagerAdapter.notifyDataSetChanged()
            viewPager.setCurrentItem(selectedIndex, false)
        }
    }

    override fun unsubscribe() {
        // Copies and clears the pending impressions before sending, so each collected item is sent
        // at most once.
        val itemList = visibleItems.values.toList()
        visibleItems.clear()
        if (itemList.isNotEmpty()) {
            // Impression APIs
            val params = VellezoInternal.params?.toMap()
            // The request body is the params map plus request_id and an ads array holding one
            // object per visible item.
            val json = JSONObject(params)
            json.put("request_id", VellezoInternal.session.requestId)

            val arr = JSONArray()
            itemList.map {
                arr.put(it)
            }

            json.put("ads", arr)

            val body = RequestBody.create(LogicApi.mediaType, json.toString())
            // The response and any error are both ignored.
            LogicApi.service.impression(body)
                .compose(LogicApi.transformerIoMainThread())
                .subscribe({
                }, {
                }, {
                })
        }

        // Pairs with the registration in start.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }
}
