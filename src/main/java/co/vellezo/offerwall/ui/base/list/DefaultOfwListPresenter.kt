/*
 * Loads one tab's cached ads and tags from the repository, then filters and orders them into the
 * list the view shows. Construction registers this presenter on the fragment, start calls loadAds,
 * and the load callback stores adList and tags and then runs refreshAds. refreshAds reads tabSlug,
 * tagSlug and sortType each time, so changes to them show up on the next refreshAds call. Opening
 * an ad is forwarded to the pager fragment's presenter.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.Context
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerContract
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment

internal class DefaultOfwListPresenter(
    private val repository: AdRepository,
    private val view: OfwListContract.View,
    context: Context
) : OfwListContract.Presenter {

    // PagerFragment
    var pagerFragment: OfwListPagerFragment? = null

    /**
     * This must be set before start or loadAds, because reading an unset lateinit property throws.
     */
    override lateinit var tabSlug: String
    override var tagSlug = "all"

    override var sortType: Ad.SortType = Ad.SortType.RECOMMAND

    var adList: List<Ad>? = null

    override var sortedAds: List<Ad>? = null
        private set

    override var tags: List<Tag>? = null
        private set

    override var position: Int = 0

    override var tagScrollX: Int = 0

    override fun start() {
        loadAds()
    }

    override fun unsubscribe() {}

    override val isLoading: Boolean
        get() = false

    override fun loadAds() {
        repository.getCachedAdList(tabSlug, object: AdDataSource.LoadAdListCallback2 {
            override fun onAdListLoaded(adList: List<Ad>, tagList: List<Tag>) {
                // Results that arrive after the fragment is detached are dropped, so adList and
                // tags keep their old values.
                if (!(view as Fragment).isAdded) {
                    return
                }

                tags = tagList
                this@DefaultOfwListPresenter.adList = adList

                refreshAds()
            }

            // Load errors are ignored and the view is left unchanged.
            override fun onDataNotAvailable(throwable: Throwable) {}
        })
    }

    override fun openAd(ad: Ad) {
        ((pagerFragment as DefaultOfwListPagerFragment?)?.presenter as OfwListPagerContract.Presenter).apply {
            addVisibleItem(ad, tabSlug, tagSlug)
        }
    }

    override fun refreshAds() {
        // Before the first load, adList is null, so the view receives an empty list.
        var e = adList ?: ArrayList()

        // 전체 탭에서는 showOnAllTab인 오퍼만 보여주도록 한다.
        if (tabSlug == "all") {
            e = e.filter { it.showOnAllTab() }
        }

        // For an unknown tag slug, tag is null and the filter compares tagIds against null.
        e = if (tagSlug == "all") {
            // 카테고리가 전체일때는 all tab 대상만 보여준다.
            e.filter { it.showOnAllTab() }
        } else {
            // 카테고리 필터가 있을 때는 카테고리로만 필터링한다.
            tags?.firstOrNull { it.slug == tagSlug}.let { tag ->
                e.filter { it.tagIds.contains(tag?.id) }
            }
        }

        val comparator = when (sortType) {
            Ad.SortType.RECOMMAND -> PRIORITY_DESC
            Ad.SortType.RECENT -> START_DATE_DESC
            Ad.SortType.BIG -> REWARD_DESC
            Ad.SortType.SMALL -> REWARD_ASC
        }
        // Attendable ads first, then unattendable ones, completed ads last; each group sorted
        this.sortedAds = ArrayList<Ad>().apply {
            addAll(e.filter { !it.isCompleted && it.isAttendable }.sortedWith(comparator))
            addAll(e.filter { !it.isCompleted && !it.isAttendable }.sortedWith(comparator))
            addAll(e.filter { it.isCompleted }.sortedWith(comparator))
        }

        view.showAds(sortedAds, tags)
    }

    private val PRIORITY_DESC = Comparator<Ad> { o1, o2 -> o2.priority.compareTo(o1.priority) }

    /**
     * The !! throws if the first-ordered ad has a null startAt, so RECENT needs startAt on the ads
     * it sorts.
     */
    private val START_DATE_DESC = Comparator<Ad> { o1, o2 -> o2.startAt!!.compareTo(o1.startAt) }

    private val REWARD_DESC = Comparator<Ad> { o1, o2 -> o2.reward.compareTo(o1.reward) }

    /**
     * For example, rewards 30 and 10 sort as 10 then 30.
     */
    private val REWARD_ASC = Comparator<Ad> { o1, o2 -> o1.reward.compareTo(o2.reward) }

    init {
        (view as DefaultOfwListFragment).presenter = this
    }
}
