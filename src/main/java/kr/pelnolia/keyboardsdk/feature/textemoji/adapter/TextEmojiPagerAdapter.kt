/*
 * Pages the text emoji palettes: page 0 shows recently used emojis from the repository, and each
 * later page shows one category named in a string array resource. Each page's holder builds a
 * wrapping list with LastAdapter, which maps emoji view models to tappable chips and an ad view
 * model to a banner slot. The ad view and its loaded flag live on this adapter and reach the pages
 * through updateAdView, which rebinds every page. Only page 1 gets the ad item, and only while the
 * service's showAdvertisement flag is set.
 */
package kr.pelnolia.keyboardsdk.feature.textemoji.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kr.pelnolia.keyboardsdk.BR
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.TextEmojiRepository
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.databinding.ItemKeyboardTextEmojiBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBinding
import kr.pelnolia.keyboardsdk.databinding.LayoutKeyboardTextEmojiPaletteBinding
import kr.pelnolia.keyboardsdk.feature.AdReasonBannerUtil
import kr.pelnolia.keyboardsdk.feature.autotext.viewmodel.TextEmojiViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel
import kr.pelnolia.keyboardsdk.feature.textemoji.TextEmojiKeyboardView
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class TextEmojiPagerAdapter(
    val service: PlayKeyboardService,
    val repository: TextEmojiRepository,
    val proxy: TextEmojiKeyboardView.Proxy,
    val adSize: AdSize
) : RecyclerView.Adapter<TextEmojiPagerAdapter.TextEmojiViewHolder>() {

    /**
     * Read by onBindViewHolder when page 1 is bound; set it through updateAdView so the pages are
     * rebound.
     */
    var adView: AdView? = null
    var isLoaded: Boolean = false

    private var categories = service.resources.getStringArray(R.array.kbd_text_emoji_categories)

    override fun getItemCount(): Int {
        // One extra page for recents, so 8 categories give 9 pages, and position 3 shows
        // categories[2].
        return categories.size + 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdView(adView: AdView?, isLoaded: Boolean) {
        this.adView = adView
        this.isLoaded = isLoaded
        // A full rebind is used because each page's list is rebuilt inside onBindViewHolder, and
        // no stored list exists to compare against.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextEmojiViewHolder {
        return TextEmojiViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_keyboard_text_emoji_palette, parent, false),
            proxy, service
        )
    }

    override fun onBindViewHolder(holder: TextEmojiViewHolder, position: Int) {
        // A fresh list is built on every bind and typed as Any so that emoji and ad models can
        // share one LastAdapter.
        holder.bind(ArrayList<Any>().apply {
            addAll(
                when (position) {
                    0 -> repository.recentUsedEmojies
                    else -> repository.getEmojies(categories[position - 1])
                }.map { TextEmojiViewModel(it) }
            )

            // The ad goes to index 0 so it heads the first category page; the recent page never
            // gets it.
            if (position == 1 && PlayKeyboardService.showAdvertisement) {
                add(0, ThemeRecommendAdViewModel(adView, isLoaded, adSize))
            }
        }, position == 0)
    }

    class TextEmojiViewHolder(
        val view: View,
        val proxy: TextEmojiKeyboardView.Proxy,
        val service: PlayKeyboardService
    ) : RecyclerView.ViewHolder(view) {

        private val textEmojiColor = if (proxy.theme.backgroundColor ==
            Color.WHITE
        ) Color.WHITE else ContextCompat.getColor(view.context, R.color.gray_all_body_gray)

        /**
         * When this is null, bind does nothing at all.
         */
        val binding = DataBindingUtil.bind<LayoutKeyboardTextEmojiPaletteBinding>(itemView)

        @SuppressLint("NotifyDataSetChanged")
        fun bind(items: ArrayList<Any>, showTextNoRecent: Boolean) {
            // Lazy, so the blink animation is loaded only when an ad item is bound before its ad
            // has loaded.
            val blinkAnim by lazy { AnimationUtils.loadAnimation(service, R.anim.anim_blink) }

            binding?.run {
                // Every bind replaces the list's layout manager and adapter with new ones.
                rvTextEmoji.layoutManager = FlexboxLayoutManager(view.context)
                val adapter = LastAdapter(items, BR.listContent)
                    .map<TextEmojiViewModel, ItemKeyboardTextEmojiBinding>(R.layout.item_keyboard_text_emoji) {
                        onBind {
                            // Items without text are left unbound, with no text and no click
                            // listener.
                            val textEmoji = it.binding.listContent?.text ?: return@onBind
                            with(it.binding) {
                                this.textEmoji.text = textEmoji
                                layoutTextEmoji.setBackgroundResource(if (proxy.theme.backgroundColor == Color.WHITE) R.drawable.background_text_emoji_gray else R.drawable.background_text_emoji_white)
                                this.textEmoji.setTextColor(textEmojiColor)
                                layoutTextEmoji.setOnClickListener {
                                    // The selection reaches the proxy first and is then logged.
                                    proxy.onEmojiSelected(textEmoji)
                                    ServiceKeyboardAnalytics.onSelectTextEmoji(textEmoji)
                                }
                            }
                        }
                    }
                    .map<ThemeRecommendAdViewModel, ItemThemeRecommendAdBinding>(R.layout.item_theme_recommend_ad) {
                        onBind {

                            // The slot is sized in pixels from the ad's dp size before any content
                            // is added, so the blinking placeholder keeps the banner's footprint.
                            val adSize = it.binding.listContent?.adSize ?: return@onBind
                            it.binding.viewContainerAd.apply {
                                layoutParams.height = CalculateUtils.dpToPx(adSize.height)
                                layoutParams.width = CalculateUtils.dpToPx(adSize.width)
                            }

                            it.binding.listContent?.run {
                                // The ad view is reused, so it may already be showing here.
                                if (isLoadComplete) {
                                    it.binding.viewContainerAd.clearAnimation()
                                    childView?.let { ad ->
                                        // An ad view that is already shown stays attached
                                        if (it.binding.viewContainerAd.children.firstOrNull() is AdView &&
                                            ad is AdView) {
                                            return@onBind
                                        }
                                        // A view can have only one parent, so the ad is detached
                                        // from wherever an earlier bind placed it before it is
                                        // added here.
                                        it.binding.viewContainerAd.removeAllViews()
                                        (ad.parent as? ViewGroup)?.removeView(ad)
                                        it.binding.viewContainerAd.addView(ad)
                                    }
                                } else {
                                    // While the ad is loading, the empty sized slot blinks as a
                                    // placeholder.
                                    it.binding.viewContainerAd.startAnimation(blinkAnim)
                                }
                            }

                            with(SettingPreference.getInstance(view.context)) {
                                it.binding.tvAdReason.apply {
                                    setTextColor(proxy.theme.topbar?.textColorHighlighted ?: Color.BLACK)
                                    // The ad reason link is shown only when expiredDate holds a
                                    // value.
                                    visibility = if (expiredDate.isNullOrEmpty()) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

                                    setOnClickListener {
                                        // The click is logged under "Emoji" with the current theme
                                        // id before the popup opens.
                                        ActionKeyboardAnalytics.onClickReasonAdsClick("Emoji", themeId)
                                        AdReasonBannerUtil.getPopup(service, themeId).show()
                                    }
                                }
                            }
                        }

                    }
                    .into(rvTextEmoji)

                textNoRecent.setTextColor(proxy.theme.topbar?.contentTextColor ?: Color.BLACK)

                // The hint appears only on the recent page when no recents exist; that page never
                // holds an ad item, so an empty list means no emojis.
                if (showTextNoRecent && items.isEmpty()) {
                    textNoRecent.visibility = View.VISIBLE
                } else {
                    textNoRecent.visibility = View.GONE
                }
                // The adapter is told to refresh after the hint state is set.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
