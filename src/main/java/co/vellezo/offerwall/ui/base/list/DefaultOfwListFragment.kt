/*
 * Shows the offerwall as a RecyclerView with a header row (tag chips and a sort spinner), one row
 * per ad, and optional footer rows, all built by the inner OfwListAdapter. The presenter pushes
 * data through showAds, which fills the adapter and shows a reflectively built error view when the
 * ad list is empty. Row clicks go into adClickSubject; onResume subscribes to it with a one-second
 * throttle and turns each ad into an Intent, and onPause clears that subscription. Visible ads are
 * reported to presenter.openAd after loading, after scrolling stops and when the fragment becomes
 * visible. Per-row countdown timers live in countdownDisposables until the row is recycled or the
 * view is destroyed.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager

import com.braroto.oss.barista.tabs.ANTagItem
import com.braroto.oss.barista.tabs.ANTagListView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.ofw_list_header.*
import kotlinx.android.synthetic.main.ofw_list_header.view.*
import kotlinx.android.synthetic.main.view_ad_error_footer.view.*
import kotlinx.android.synthetic.main.view_item_ofw.view.*

open class DefaultOfwListFragment : OfwListFragment() {
    // Can still be unset when lifecycle callbacks run, so onPause and onResume check isInitialized
    // before using it.
    override lateinit var presenter: OfwListContract.Presenter
    // Created in onCreateView, so it is null before the view exists.
    protected var adapter: OfwListAdapter? = null 
    // The error view currently attached by showAds, or null; removeErrorView detaches it and
    // clears this field.
    private var errorView: VellezoErrorView? = null
    protected lateinit var adListView: RecyclerView
    private lateinit var mainView: ViewGroup

    // Rows push clicked ads here. A PublishSubject only reaches current subscribers, so clicks
    // between onPause and the next onResume are dropped.
    protected val adClickSubject = PublishSubject.create<Ad>()
    private val contactsClickSubject = PublishSubject.create<Long>()

    // Holds the click subscriptions made in onResume; onPause clears them so each resume starts
    // with exactly one subscription per subject.
    private val disposables = CompositeDisposable()

    // Countdown timers of the bound rows, kept until the row is recycled or the view is destroyed.
    private val countdownDisposables = CompositeDisposable()

    companion object {
        // Used both as the empty threshold in getItemCount and as the default footer count.
        private const val defaultValue = 0
    }

    // Reports every ad in the visible position range to presenter.openAd. Adapter positions are
    // turned into list indexes by subtracting headerCount: with positions 0..3 visible and
    // headerCount 1, position 0 gives index -1 (skipped by getOrNull) and positions 1..3 give ads
    // 0..2. Any exception is swallowed, so a failed report never interrupts scrolling or loading.
    private fun trackVisibleAds() {
        try {
            // With no laid-out children there is no visible range to read.
            if (adListView.childCount <= 0) return
            val lm = adListView.layoutManager as LinearLayoutManager
            val begin = lm.findFirstVisibleItemPosition()
            val end = lm.findLastVisibleItemPosition()
            // Guards against an inverted range, for example when the layout manager reports no
            // positions.
            if (begin > end) return
            for (i in begin..end) {
                // Footer positions map past the end of items, and getOrNull turns them into null,
                // so only ad rows are reported.
                val ad =
                    adapter?.let {
                        it.items?.getOrNull(i - it.headerCount)
                    }
                ad?.let { presenter.openAd(ad) }
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    // Replaces the adapter data, then shows the error view only when the resulting list exists but
    // is empty; a null list takes the else branch and just removes any error view. Visible ads are
    // reported at the end only if the fragment is visible to the user.
    override fun showAds(ads: List<Ad>?, tags: List<Tag>?) {
        adapter?.setData(ads, tags)
        if (adapter?.items?.isEmpty() == true) {
            // Removing any earlier error view first keeps repeated empty results from stacking
            // several views.
            removeErrorView()
            context?.let { ctx ->
                val errorViewCtor = VellezoInternal.errorViewClass.getDeclaredConstructor(Context::class.java)
                val errorView = errorViewCtor.newInstance(ctx) as VellezoErrorView
                errorView.setOnRetryListener(
                    object : VellezoErrorView.OnRetryListener {
                        override fun onRetry() {
                            // Retry asks the presenter to load again, and the result comes back
                            // through showAds.
                            presenter.loadAds()
                        }
                    },
                )
                this.errorView = errorView

                // If the layout has no error_positioner, the error view is created but never
                // shown.
                val dest = mainView.findViewById<ViewGroup>(R.id.error_positioner)
                dest?.addView(errorView)
            }
        } else {
            removeErrorView()
        }
        // Ads are counted as seen only while the fragment is visible to the user.
        if (userVisibleHint) {
            trackVisibleAds()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mainView = inflater.inflate(R.layout.ofw_content_ofw, container, false) as ViewGroup
        adListView = mainView.findViewById(R.id.adListView)

        // Smooth scrolls use a scroller whose speed is 10 / densityDpi milliseconds per pixel: at
        // 480 dpi that is about 0.021 ms per pixel, so 1000 px take about 21 ms.
        adListView.layoutManager =
            object :
                LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    val smoothScroller =
                        object : LinearSmoothScroller(recyclerView!!.context) {
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                return 10f / displayMetrics.densityDpi
                            }
                        }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }

        // Visible ads are reported each time scrolling settles; posting defers the check until the
        // pending layout pass has run.
        adListView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            recyclerView.post {
                                trackVisibleAds()
                            }
                        }
                        else -> Unit
                    }
                }
            },
        )
        // Each new view gets a fresh adapter, so data must be pushed again through showAds.
        adapter = OfwListAdapter()
        adListView.adapter = adapter

        return mainView
    }

    // Stops presenter updates and drops both click subscriptions; clear() rather than dispose()
    // keeps the composite usable for the next onResume.
    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) {
            presenter.unsubscribe()
        }
        disposables.clear()
    }

    // Stops every row countdown so no timer keeps updating views of a destroyed layout.
    override fun onDestroyView() {
        super.onDestroyView()
        countdownDisposables.clear()
    }

    // Clears the shared session origin on return to the list, then resubscribes the presenter and
    // both click streams.
    override fun onResume() {
        super.onResume()
        VellezoInternal.session.sessionId = null
        VellezoInternal.session.tabSlug = null
        VellezoInternal.session.tagSlug = null

        if (::presenter.isInitialized) {
            presenter.subscribe()
        }

        // throttleFirst passes the first click and drops the rest for one second: clicks at 0 ms,
        // 400 ms and 1200 ms open ads at 0 ms and 1200 ms only.
        val disposable =
            adClickSubject
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({ ad ->
                    val url = ad.viewUrl
                    val title = ad.titleBar
                    // A detached fragment has no context, so the click is ignored.
                    context?.let {
                        // Remember where the ad was opened from
                        val session = VellezoInternal.session
                        val tabSlug = presenter.tabSlug
                        val tagSlug = presenter.tagSlug
                        // Each opened ad gets a new session id together with the presenter's
                        // current tab and tag slugs.
                        session.sessionId = session.newSessionId()
                        session.tabSlug = tabSlug
                        session.tagSlug = tagSlug
                        val item = Uri.parse(url)
                        // A URI that VellezoUriParser understands takes priority; anything else
                        // falls back to a plain ACTION_VIEW for the URL.
                        val intent =
                            VellezoUriParser.parse(it, item)
                                ?: Intent("android.intent.action.VIEW", Uri.parse(url))
                        // The title extra is added whichever intent was chosen.
                        intent.putExtra("title", title)

                        // With no activity able to handle the intent, the error is logged instead
                        // of crashing.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            VellezoLogger.error("Failed to open detail page")
                            (e as java.lang.Throwable).printStackTrace()
                        }
                    }
                })
        disposables.add(disposable)

        // The same one-second throttle applies; a user with a uid goes straight to support, anyone
        // else is asked to log in first.
        val disposable2 =
            contactsClickSubject
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (Vellezo.getUid() != null) {
                        VellezoInternal.openSupportPage()
                    } else {
                        Vellezo.requestLogin()
                    }
                })

        disposables.add(disposable2)
    }

    // Counterpart of the check in showAds: becoming visible while resumed reports the ads already
    // on screen.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isResumed) {
            trackVisibleAds()
        }
    }

    // Lays out headerCount header rows, then one row per ad, then footerCount footer rows. View
    // type 0 is the header, footerViewType the footer and itemViewType an ad row. headerCount and
    // footerCount are open so subclasses can change the layout.
    open inner class OfwListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        protected val footerViewType = 1
        private val itemViewType = 2
        var items: List<Ad>? = null
        protected var tags: List<Tag>? = null

        open val headerCount = 1
        private var headerView: View? = null

        /**
         * Zero here, so this adapter shows no footer unless a subclass overrides it.
         */
        protected open val footerCount: Int
            get() = defaultValue

        /**
         * The header check runs first. With 3 ads, headerCount 1 and footerCount 0, itemCount is
         * 4: position 0 is the header and 1..3 are ads. With footerCount 1, itemCount is 5 and
         * position 4 is the footer.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < headerCount) {
                0
            } else if (position >= itemCount - footerCount) {
                footerViewType
            } else {
                itemViewType
            }
        }

        /**
         * Replaces both lists and redraws every row, without diffing.
         */
        open fun setData(
            data: List<Ad>?,
            tabs: List<Tag>?,
        ) {
            items = data
            tags = tabs
            notifyDataSetChanged()
        }

        /**
         * With ads: ads plus header plus footer. With no ads but some tags: the header alone, so
         * another tag can still be picked (0 ads and 5 tags gives 1). With neither: no rows at
         * all.
         */
        override fun getItemCount(): Int {
            return when {
                (items?.size ?: 0) > defaultValue -> (items?.size ?: 0) + headerCount + footerCount
                (tags?.size ?: 0) > defaultValue -> headerCount
                else -> defaultValue
            }
        }

        /**
         * CompositeDisposable.remove also disposes the timer, so a recycled row stops ticking.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            if (holder is ItemViewHolder) {
                holder.countdownDisposable?.let { countdownDisposables.remove(it) }
                holder.countdownDisposable = null
            }
        }

        /**
         * Header rows get their tag chips and sort spinner built from presenter state; footers and
         * ad rows are just inflated.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val view =
                        layoutInflater.inflate(R.layout.ofw_list_header, parent, false).apply {
                            // The chips are cleared before being added, so each tag appears once
                            // and the tag matching presenter.tagSlug is marked selected.
                            this.followTabList?.items?.clear()
                            presenter.tags?.forEach { tag ->
                                val tagItem = ANTagItem(tag.name, tag.slug)
                                if (presenter.tagSlug == tag.slug) {
                                    this.followTabList?.selectedItem = tagItem
                                }
                                this.followTabList?.addItem(tagItem)
                            }
                            this.followTabList?.onTagSelectedListener =
                                object : ANTagListView.OnANTagSelectedListener {
                                    // Selecting a chip stores its slug in the presenter and
                                    // reloads the ads.
                                    override fun onTagSelected(tab: ANTagItem) {
                                        presenter.tagSlug = tab.slug
                                        presenter.refreshAds()
                                    }

                                    override fun onTagDeselected(tab: ANTagItem) {
                                    }

                                    override fun onTagReselected(tab: ANTagItem) {
                                    }
                                }

                            // Names follow SortType declaration order; spinner positions are
                            // mapped back with fromValue and selected with sortType.value, so the
                            // position and value act as the same index.
                            val names = Ad.SortType.values().map { sortType -> sortType.parsedName }
                            val spinnerAdapter =
                                ArrayAdapter(
                                    context,
                                    R.layout.ofw_list_spinner_item,
                                    names,
                                )
                            spinnerAdapter.setDropDownViewResource(R.layout.ofw_list_spinner_dropdown)
                            this.spinner?.adapter = spinnerAdapter
                            this.spinner?.setSelection(presenter.sortType.value)

                            this.spinner?.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        p0: AdapterView<*>?,
                                        p1: View?,
                                        p2: Int,
                                        p3: Long,
                                    ) {
                                        // Choosing a sort order stores it in the presenter and
                                        // reloads the ads.
                                        presenter.sortType = Ad.SortType.fromValue(p2)
                                        presenter.refreshAds()
                                    }

                                    override fun onNothingSelected(p0: AdapterView<*>?) {
                                    }
                                }

                            // The chips and spinner selection are applied again once the listeners
                            // are attached, clearing first so the list still holds each tag once.
                            this.followTabList?.items?.clear()
                            presenter.tags?.forEach { tag ->
                                val tagItem = ANTagItem(tag.name, tag.slug)
                                if (presenter.tagSlug == tag.slug) {
                                    this.followTabList?.selectedItem = tagItem
                                }
                                this.followTabList?.addItem(tagItem)
                            }
                            this.spinner?.setSelection(presenter.sortType.value)
                        }

                    headerView = view
                    HeaderViewHolder(headerView!!)
                }
                footerViewType -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_ad_error_footer, parent, false)
                    FooterViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_ofw, parent, false)
                    ItemViewHolder(view)
                }
            }
        }

        /**
         * Header rows are refreshed from presenter state on every bind. Ad rows are reset, then
         * filled from the ad at position minus headerCount.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            if (holder is HeaderViewHolder) {
                // The header widgets are looked up through the fragment's view, so nothing happens
                // once that view is gone.
                view?.let {
                    followTabList?.items?.clear()
                    presenter.tags?.forEach { tag ->
                        val tagItem = ANTagItem(tag.name, tag.slug)
                        if (presenter.tagSlug == tag.slug) {
                            followTabList?.selectedItem = tagItem
                        }
                        followTabList?.addItem(tagItem)
                    }

                    // The toggle mirrors whether the presenter is currently loading.
                    followTabList?.toggleButton?.isChecked = presenter.isLoading

                    spinner?.setSelection(presenter.sortType.value)

                }
            }

            if (holder is ItemViewHolder) {
                val ad = items?.getOrNull(position - headerCount)

                // A reused holder may still carry the previous ad's timer, so it is removed and
                // disposed, and the row is blanked before binding. A position with no ad therefore
                // shows an empty row.
                holder.countdownDisposable?.let { countdownDisposables.remove(it) }
                holder.countdownDisposable?.dispose()
                holder.countdownDisposable = null
                holder.itemView.contentTitle?.text = ""
                holder.itemView.contentSubtitle?.text = ""
                holder.itemView.contentImage?.setImageResource(android.R.color.transparent)
                holder.hideNewBadge()

                if (ad != null) {
                    holder.ad = ad
                    // Clicks only go into the subject and are acted on by the subscription made in
                    // onResume.
                    holder.itemView.setOnClickListener {
                        adClickSubject.onNext(ad)
                    }

                    holder.itemView.contentTitle?.let {
                        // Titles and subtitles may contain HTML markup, which is rendered.
                        it.text = Html.fromHtml(ad.title)
                        // The new badge is only updated when the row has a title view.
                        if (ad.isNew) {
                            holder.itemView.iv_mark_new.visibility = View.VISIBLE
                        } else {
                            holder.hideNewBadge()
                        }
                    }
                    ad.subtitle?.let {
                        holder.itemView.contentSubtitle?.text = Html.fromHtml(it)
                    }
                    val rewardType = RewardTypeManager.getRewardType(ad.rewardTypeId)
                    if (rewardType != null) {
                        val rewardTypeName = rewardType.name
                    }

                    holder.itemView.buttonCta?.let { buttonCta ->
                        buttonCta.text = ad.callToAction
                        // Disabled calls to action get the disabled background and text color but
                        // remain clickable through the row listener.
                        if (!ad.callToActionEnabled) {
                            buttonCta.setBackgroundResource(R.drawable.ofw_callout_button_disabled)
                            buttonCta.setTextColor(resources.getColor(R.color.vellezo_callout_text_disabled))
                        } else {
                            buttonCta.setBackgroundResource(R.drawable.ofw_callout_button)
                            buttonCta.setTextColor(resources.getColor(R.color.vellezo_callout_text))
                        }
                        // Bold is the default; countdown rows switch to the normal typeface
                        // because updateCountdownText styles the text with its own spans.
                        buttonCta.typeface = Typeface.DEFAULT_BOLD
                        // A countdown applies when a timestamp is non-zero and the call-to-action
                        // text holds its placeholder. callToAction must be non-null here or the !!
                        // throws.
                        if ((
                                ad.nextParticipateAt != 0L && ad.callToAction!!.contains(
                                    "{NEXT_PARTICIPATE_TIME}"
                                )
                            ) ||
                            (ad.delayCompleteAt != 0L && ad.callToAction!!.contains("{DELAY_COMPLETE_TIME}"))
                        ) {
                            buttonCta.typeface = Typeface.DEFAULT
                            // Fills the placeholder right away, because the interval's first tick
                            // only comes one second later.
                            holder.updateCountdownText(ad)

                            val disposable = holder.countdownDisposable
                            if (disposable != null && !disposable.isDisposed) {
                                disposable.dispose()
                            }
                            // Refresh the countdown text every second
                            holder.ad?.let { currentAd ->
                                holder.countdownDisposable = 
                                    Observable
                                        .interval(1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.computation())
                                        .subscribe({
                                            holder.updateCountdownText(currentAd)
                                        })
                                holder.countdownDisposable?.let { countdownDisposables.add(it) }
                            }
                        }
                    }

                    // Needs the fragment attached; context!! throws otherwise.
                    holder.itemView.contentImage?.let { image ->
                        ImageLoader.load(context!!, ad.thumbImage, image)
                    }
                }
            }
        }
    }

    // Keeps the bound ad and the subscription of its running countdown, if any.
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ad: Ad? = null
        var countdownDisposable: Disposable? = null

        fun hideNewBadge() {
            itemView.iv_mark_new.visibility = View.GONE
        }

        /**
         * Replaces each placeholder whose timestamp is non-zero with the remaining time as
         * HH:MM:SS, clamped at zero. Example: 3725 seconds left gives 3725/3600 = 1, 3725%3600/60
         * = 2 and 3725%60 = 5, so "01:02:05". Past timestamps show "00:00:00", and hours above 99
         * just widen the field.
         */
        fun updateCountdownText(ad: Ad) {
            val buttonCta = itemView.buttonCta
            if (buttonCta != null) {
                var cta = ad.callToAction!!
                var countdownTime: String? = null

                if (ad.nextParticipateAt != 0L && cta.contains("{NEXT_PARTICIPATE_TIME}")) {
                    var leftSeconds = (ad.nextParticipateAt - Vellezo.currentTimeMillis()) / 1000
                    if (leftSeconds < 0) leftSeconds = 0L
                    countdownTime =
                        String.format(
                            "%02d:%02d:%02d",
                            leftSeconds / 3600,
                            leftSeconds % 3600 / 60,
                            leftSeconds % 60,
                        )
                    cta = cta.replace("{NEXT_PARTICIPATE_TIME}", countdownTime)
                }

                if (ad.delayCompleteAt != 0L && cta.contains("{DELAY_COMPLETE_TIME}")) {
                    var leftSeconds = (ad.delayCompleteAt - Vellezo.currentTimeMillis()) / 1000
                    if (leftSeconds < 0) leftSeconds = 0L
                    // If both placeholders are present, countdownTime ends up holding the delay
                    // time, so only that one is styled below.
                    countdownTime =
                        String.format(
                            "%02d:%02d:%02d",
                            leftSeconds / 3600,
                            leftSeconds % 3600 / 60,
                            leftSeconds % 60,
                        )
                    cta = cta.replace("{DELAY_COMPLETE_TIME}", countdownTime)
                }

                // Without any replacement the button text is left untouched.
                if (countdownTime != null) {
                    val str = SpannableString(cta)

                    val timeBoldSpan = StyleSpan(Typeface.BOLD)
                    val timeRegularSpan = StyleSpan(Typeface.NORMAL)

                    // The text before the first occurrence of the time is 14 dp and bold, and the
                    // time itself is 12 dp and regular; text after the time gets no span.
                    str.setSpan(AbsoluteSizeSpan(14, true), 0, str.indexOf(countdownTime), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    str.setSpan(timeBoldSpan, 0, str.indexOf(countdownTime), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                    str.setSpan(
                        AbsoluteSizeSpan(12, true),
                        str.indexOf(countdownTime),
                        str.indexOf(countdownTime) + countdownTime.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                    )

                    str.setSpan(
                        timeRegularSpan,
                        str.indexOf(countdownTime),
                        str.indexOf(countdownTime) + countdownTime.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                    )

                    buttonCta.text = str
                }
            }
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    // The footer text comes from VellezoInternal.inquiryLabel and is set once, when the holder is
    // created.
    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.tv_description.text = VellezoInternal.inquiryLabel
        }
    }

    // Detaches the current error view from its parent and forgets it; with no error view it only
    // resets the field.
    private fun removeErrorView() {
        this.errorView?.let { errorView ->
            val parentViewGroup = errorView.parent as ViewGroup
            parentViewGroup.removeView(errorView)
        }
        this.errorView = null
    }
}
