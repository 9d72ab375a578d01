/*
 * Shows an offer-wall ad list in a RecyclerView made of one header row, the ad rows and one footer
 * row. The header holds a tag strip, a sort spinner and a total-reward label. Picking a tag or a
 * sort writes it to the presenter and calls refreshAds. Each ad row renders title, subtitle,
 * reward and call-to-action state; when the call-to-action text holds a time placeholder, a
 * one-second Rx interval rewrites it as a countdown until the row is rebound or recycled. View
 * lookups go through a per-fragment id cache that releaseResources empties when the view is
 * destroyed.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.list.DefaultOfwListFragment
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager

import com.braroto.oss.barista.tabs.ANTagItem
import com.braroto.oss.barista.tabs.ANTagListView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.max

class RenewOfwListFragment: DefaultOfwListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val retView = super.onCreateView(inflater, container, savedInstanceState)
        // The base layout must contain adListView; the !! throws if the superclass returns no
        // view.
        adListView = retView!!.findViewById<RecyclerView>(R.id.adListView)
        adapter = KakaoTOfwListAdapter()
        adListView.adapter = adapter
        return retView
    }

    override fun onDestroyView() {
        // Clearing the adapter first unhooks this adapter from the list before the view is torn
        // down. releaseResources then empties the id cache, so findCachedView cannot hand back
        // views from the destroyed hierarchy after a new view is created.
        adListView.adapter = null
        super.onDestroyView()
        releaseResources()
    }

    override fun releaseResources() {
        viewCache?.clear()
    }

    /**
     * Maps a view id to the view found for it. It is created lazily on the first lookup and
     * emptied by releaseResources.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * A miss (no entry, or a stored null) falls through to findViewById on the current fragment
     * view, and whatever it returns is stored, null included. With no fragment view the method
     * returns null and caches nothing.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v: View? = viewCache!![viewId]
        if (v == null) {
            v = (this.view ?: return null).findViewById<View>(viewId)
            viewCache?.set(viewId, v)
        }
        return v
    }

    inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Subscription of this row's ticking countdown. It is disposed on each rebind and in
         * onViewRecycled, so a reused row never keeps updating for an ad it no longer shows.
         */
        var countdownDisposable: Disposable? = null
        /**
         * The ad last bound to this row; the countdown subscription captures it.
         */
        var boundAd: Ad? = null

        /**
         * Each placeholder becomes HH:MM:SS time left when its timestamp is nonzero and the text
         * contains it; otherwise the placeholder is removed. For example, nextParticipateAt
         * 3,725,000 ms ahead gives diffSec 3725, shown as 01:02:05.
         */
        fun updateCountdownText(ad: Ad) {
            val ctaText = ad.callToAction ?: ""
            var countdownText: String? = null
            val cta1 = if (ad.nextParticipateAt != 0L && ctaText.contains("{NEXT_PARTICIPATE_TIME}")) {
                // Milliseconds are turned into whole seconds, and max clamps past timestamps to
                // zero, so an expired time reads 00:00:00 rather than a negative value.
                val diffSec = max((ad.nextParticipateAt - Vellezo.currentTimeMillis()) / 1000, 0L)
                // Hours are not wrapped: 360,000 seconds left formats as 100:00:00.
                countdownText = String.format("%02d:%02d:%02d", diffSec/3600, diffSec%3600/60, diffSec%60)
                ctaText.replace("{NEXT_PARTICIPATE_TIME}", countdownText)
            } else {
                ctaText.replace("{NEXT_PARTICIPATE_TIME}", "")
            }

            // This step works on cta1, so both placeholders are handled in turn. If both are live,
            // countdownText ends up holding the second time, and only that one is styled below.
            val cta2 = if (ad.delayCompleteAt != 0L && cta1.contains("{DELAY_COMPLETE_TIME}")) {
                val diffSec = max((ad.delayCompleteAt - Vellezo.currentTimeMillis()) / 1000, 0L)
                countdownText = String.format("%02d:%02d:%02d", diffSec/3600, diffSec%3600/60, diffSec%60)
                cta1.replace("{DELAY_COMPLETE_TIME}", countdownText)
            } else {
                cta1.replace("{DELAY_COMPLETE_TIME}", "")
            }

            // The view is touched only when a countdown was produced; otherwise info_title keeps
            // the text onBindViewHolder set.
            if (countdownText != null) {
                val callToActionView = itemView.findViewById<TextView>(R.id.info_title)
                val callToActionText = SpannableString(cta2)
                // indexOf finds the first occurrence of the time string. The text before it gets
                // 18sp bold and the time gets 14sp normal; any text after it gets no span. For
                // "Wait 00:10:00", characters 0–5 are bold 18sp and 5–13 are 14sp.
                val counterTimeIndex = callToActionText.indexOf(countdownText)
                val counterTimeIndexEnd = counterTimeIndex + countdownText.length
                callToActionText.setSpan(AbsoluteSizeSpan(18,true), 0,
                    counterTimeIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                callToActionText.setSpan(StyleSpan(Typeface.BOLD), 0, counterTimeIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                callToActionText.setSpan(AbsoluteSizeSpan(14,true),
                    counterTimeIndex, counterTimeIndexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                callToActionText.setSpan(StyleSpan(Typeface.NORMAL), counterTimeIndex, counterTimeIndexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                callToActionView.text = callToActionText
            }
        }
    }

    inner class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class KakaoTOfwListAdapter: OfwListAdapter() {
        var tagListView: ANTagListView? = null

        /**
         * Replaces both lists and redraws every row, including the header, which reads tags when
         * it is bound.
         */
        override fun setData(ads: List<Ad>?, tags: List<Tag>?) {
            items = ads
            this.tags = tags
            notifyDataSetChanged()
        }

        /**
         * Stops the countdown when a row goes back to the pool, so pooled holders do not tick.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? ItemViewHolder)?.run {
                countdownDisposable?.dispose()
                countdownDisposable = null
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                // Header bind. The tag strip's parent is hidden only when tags is an empty list; a
                // null list leaves it visible. The selected tag is matched to the presenter by
                // slug.
                position < headerCount -> (holder as? HeaderViewHolder)?.run {
                    val tags = tags
                    // The body runs only while the fragment has a view.
                    view?.let { _ ->
                        itemView.findViewById<ANTagListView>(R.id.tagListView)?.let { tagLayout ->
                            (tagLayout.parent as View).visibility = if (tags != null && tags.isEmpty())
                                View.GONE
                            else
                                View.VISIBLE
                            // Items are cleared before re-adding, so repeated binds do not
                            // duplicate tags.
                            tagLayout.items.clear()

                            tags?.forEach { tag ->
                                val tagItem = ANTagItem("#${tag.name}", tag.slug)
                                if (presenter.tagSlug == tag.slug) {
                                    tagLayout.selectedItem = tagItem
                                }
                                tagLayout.addItem(tagItem)
                            }
                            // Restores the selected position and the toggle's checked state from
                            // the presenter on every bind.
                            tagLayout.selectedIdPos = presenter.position
                            tagLayout.toggleButton?.isChecked = presenter.isLoading
                            tagLayout.requestLayout()
                        }

                        // Sums accumulableReward over ads that are not completed, have status NONE
                        // or NORMAL, and have the call to action enabled. If sortedAds is null the
                        // result is null; if no ad matches, the sum is 0.
                        val eligibleReward = presenter.sortedAds?.filter { ad->
                            !ad.isCompleted && (ad.adStatus == Ad.AdStatus.NONE
                                    || ad.adStatus == Ad.AdStatus.NORMAL) && ad.isCallToActionEnabled
                        }?.map { it.accumulableReward }?.sum()

                        RewardTypeManager.getRewardType()?.run {
                            // The name is left out when it equals the unit. With name "Coin" and
                            // unit "C", 1200 shows as "Coin 1,200C"; with both "C" it shows as "
                            // 1,200C".
                            val prefix = if (unit == name) { "" } else { name }
                            val rewardTxtStr = String.format("$prefix %,d$unit", eligibleReward)
                            itemView.findViewById<TextView>(R.id.totalRewardLabel).let { rewardTxt ->
                                rewardTxt.text = rewardTxtStr
                            }
                        }
                    }
                }
                // Ad rows lie between the header and the footer; subtracting headerCount gives the
                // index into items.
                position < itemCount - footerCount -> (holder as? ItemViewHolder)?.run {
                    val adPosition = position - headerCount
                    val ad = items?.getOrNull(adPosition)

                    // Any earlier countdown is disposed before binding, so a reused holder stops
                    // ticking for its previous ad.
                    countdownDisposable?.dispose()
                    countdownDisposable = null

                    ad?.let { ad ->
                        boundAd = ad
                        // A row click emits its ad on adClickSubject.
                        itemView.setOnClickListener {
                            adClickSubject.onNext(ad)
                        }
                        // Html.fromHtml followed by toString keeps only the plain text and drops
                        // the markup.
                        itemView.findViewById<TextView>(R.id.titleTxt)?.let { it.text = Html.fromHtml(ad.title).toString()
                            if (ad.isNew) {
                                itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
                            } else {
                                itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
                            }
                        }

                        // A null or empty subtitle2 falls back to the same fixed text.
                        ad.subtitle2?.let {
                            if (it.isNotEmpty()) {
                                itemView.findViewById<TextView>(R.id.descTxt)?.text = Html.fromHtml(it).toString()
                            } else {
                                itemView.findViewById<TextView>(R.id.descTxt)?.text = "이벤트 참여하면"
                            }
                        } ?: run {
                            itemView.findViewById<TextView>(R.id.descTxt)?.text = "이벤트 참여하면"
                        }

                        // If rewardText starts with the reward type name, the name goes to
                        // rtypeTxt and the rest after "name " goes to rewardTxt at 16sp: "Coin
                        // 500" becomes "Coin" and "500". Otherwise rtypeTxt is hidden and
                        // parsedRewardText is shown at 18sp. A null rewardText leaves both views
                        // as an earlier bind set them.
                        ad.rewardText?.let { rewardText ->
                            RewardTypeManager.getRewardType()!!.name.let { rewardTypeName ->
                                if (rewardText.startsWith(rewardTypeName)) {
                                    itemView.findViewById<TextView>(R.id.rtypeTxt)?.text = rewardTypeName
                                    itemView.findViewById<TextView>(R.id.rewardTxt)?.text = rewardText.substringAfter("$rewardTypeName ")
                                    itemView.findViewById<TextView>(R.id.rtypeTxt)?.visibility = View.VISIBLE
                                    itemView.findViewById<TextView>(R.id.rewardTxt)?.textSize = 16.0f
                                } else {
                                    itemView.findViewById<TextView>(R.id.rtypeTxt)?.visibility = View.GONE
                                    itemView.findViewById<TextView>(R.id.rewardTxt)?.text = ad.parsedRewardText
                                    itemView.findViewById<TextView>(R.id.rewardTxt)?.textSize = 18.0f
                                }
                            }
                        }

                        // A disabled call to action shows info_wrapper with the raw callToAction
                        // text, a gray button, and a check icon chosen by completion. An enabled
                        // one gets the primary color and hides the wrapper.
                        if (!ad.callToActionEnabled) {
                            itemView.findViewById<View>(R.id.info_wrapper).visibility = View.VISIBLE
                            itemView.findViewById<View>(R.id.buttonBg).setBackgroundColor(resources.getColor(R.color.gray_60_alpha))
                            if (!ad.isCompleted) {
                                itemView.findViewById<ImageView>(R.id.callToActionIcon).setImageResource(R.drawable.ic_btn_check_disable)
                            } else {
                                itemView.findViewById<ImageView>(R.id.callToActionIcon).setImageResource(R.drawable.ic_btn_check)
                            }
                            itemView.findViewById<TextView>(R.id.info_title).text = ad.callToAction
                        } else {
                            itemView.findViewById<View>(R.id.buttonBg).setBackgroundColor(resources.getColor(R.color.primary))
                            itemView.findViewById<View>(R.id.info_wrapper).visibility = View.GONE
                        }

                        // This is the same condition under which updateCountdownText produces a
                        // time. The immediate call replaces the raw placeholder at once instead of
                        // after the first one-second tick.
                        if (ad.nextParticipateAt != 0L && ad.callToAction!!.contains("{NEXT_PARTICIPATE_TIME}")
                            || ad.delayCompleteAt != 0L && ad.callToAction!!.contains("{DELAY_COMPLETE_TIME}")) {
                            updateCountdownText(ad)

                            if (countdownDisposable?.isDisposed == false) {
                                countdownDisposable?.dispose()
                            }
                            // The interval ticks on the computation scheduler and is observed on
                            // the main thread. Each tick redraws the captured ad, and ticking
                            // continues at 00:00:00 after the time passes.
                            boundAd?.let { currentAd ->
                                countdownDisposable = Observable
                                    .interval(1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe {
                                        updateCountdownText(currentAd)
                                    }
                            }
                        }

                        itemView.findViewById<ImageView>(R.id.bgImg)?.let { imageView ->
                            ImageLoader.load(requireContext(), ad.thumbImage, imageView)
                        }
                    }
                }
            }
        }

        /**
         * View type 0 is the header, footerViewType is the footer, and anything else is an ad row.
         * Header listeners and spinner are wired once, when the holder is created, not on each
         * bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val holder = HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_ofw_list_header, parent, false))
                    holder.run {
                        // The field keeps the tag strip of the most recently created header.
                        tagListView = itemView.findViewById(R.id.tagListView)
                        itemView.findViewById<Spinner>(R.id.modeOptionSpinner).also { filterSpinner ->
                            tagListView?.let {tagLayout->
                                tagLayout.wrapper = itemView.findViewById(R.id.tagLayoutInner)
                                // Selecting a tag stores its slug and reloads the ads; deselect
                                // and reselect do nothing.
                                tagLayout.onTagSelectedListener = object : ANTagListView.OnANTagSelectedListener {
                                    override fun onTagSelected(tab: ANTagItem) {
                                        presenter.tagSlug = tab.slug
                                        presenter.refreshAds()
                                    }

                                    override fun onTagDeselected(tab: ANTagItem) {}

                                    override fun onTagReselected(tab: ANTagItem) {}
                                }
                                // Saves the strip's horizontal scroll in the presenter. The
                                // listener is added on attach and removed on detach, so it is only
                                // registered with the tree of the window the strip is attached to.
                                val scrollListener = ViewTreeObserver.OnScrollChangedListener {
                                    presenter.tagScrollX = tagLayout.scrollX
                                }
                                tagLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {
                                        v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                                    }

                                    override fun onViewDetachedFromWindow(v: View) {
                                        v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                                    }
                                })
                            }

                            // The same total as in the header bind, so the label is filled at
                            // creation and refreshed on every bind.
                            val eligibleReward = presenter.sortedAds?.filter { ad ->
                                !ad.isCompleted && (ad.adStatus == Ad.AdStatus.NONE
                                        || ad.adStatus == Ad.AdStatus.NORMAL) && ad.isCallToActionEnabled
                            }?.map { it.accumulableReward }?.sum()

                            RewardTypeManager.getRewardType()?.run {
                                val prefix = if (unit == name) {
                                    ""
                                } else {
                                    name
                                }
                                val rewardTxtStr = String.format("$prefix %,d$unit", eligibleReward)
                                itemView.findViewById<TextView>(R.id.totalRewardLabel).let { rewardTxt ->
                                    rewardTxt.text = rewardTxtStr
                                }
                            }

                            filterSpinner?.let { spinner ->
                                val options = Ad.SortType.values().take(4)
                                    .map { it.parsedName }
                                val adapter = ArrayAdapter(itemView.context, R.layout.sherlock_spinner_item, options)
                                adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item)
                                spinner.adapter = adapter
                                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                        presenter.sortType = Ad.SortType.fromValue(position)
                                        presenter.refreshAds()
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {
                                    }
                                }
                                // Presets the spinner from the presenter. Android usually reports
                                // the initial selection through onItemSelected as well, which also
                                // calls refreshAds.
                                spinner.setSelection(presenter.sortType.value)
                            }
                        }
                    }
                    holder
                }
                footerViewType -> {
                    FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_ofw_list_footer, parent, false)
                        .apply {
                            val topBtn = findViewById<ImageButton>(R.id.topBtn)
                            topBtn?.setOnClickListener {
                                // The footer's top button scrolls the list back to the first row.
                                adListView.smoothScrollToPosition(0)
                            }
                        })
                }
                else -> ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_ofw_pretty_list_item, parent, false))
            }
        }

        /**
         * One header and one footer row, at position 0 and at position itemCount - 1.
         */
        override val headerCount: Int = 1
        override val footerCount: Int = 1
    }
}
