/*
 * Supplies one page per emoji category to a RecyclerView, where each page holds a nested 8-column
 * grid built with LastAdapter that shows emojis and, optionally, a full-width ad row. Touches on
 * an emoji go to keyboardActionListener as press and release, and a click goes there as onText or
 * onKey. A click on an emoji outside "recent" is also reported to onEmojiSelectionListener. A long
 * press opens a delete confirmation on the "recent" page or a variant popup on the "people" page.
 * Listeners and theme are copied into each holder when it is created, while the theme setter and
 * updateAdView rebind every page.
 */
package kr.pelnolia.keyboardsdk.feature.emoji.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kr.pelnolia.keyboardsdk.BR
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.databinding.ItemEmojiBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBinding
import kr.pelnolia.keyboardsdk.databinding.LayoutKeyboardEmojiPaletteBinding
import kr.pelnolia.keyboardsdk.feature.AdReasonBannerUtil
import kr.pelnolia.keyboardsdk.feature.emoji.Emoji
import kr.pelnolia.keyboardsdk.feature.emoji.popup.EmojiPopupWindow
import kr.pelnolia.keyboardsdk.feature.emoji.viewmodel.EmojiPagerViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils

class EmojiViewPagerAdapter(
    val service: PlayKeyboardService,
    val itemList: ArrayList<EmojiPagerViewModel> = arrayListOf()
) : RecyclerView.Adapter<EmojiViewPagerAdapter.EmojiViewHolder>() {

    /**
     * Both listeners are passed to holders only in onCreateViewHolder, so assigning them later
     * does not reach holders that already exist.
     */
    var onEmojiSelectionListener: OnEmojiSelectionListener? = null
    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null

    /**
     * Rebinds all pages so the nested grids pick up the new text colors.
     */
    @SuppressLint("NotifyDataSetChanged")
    var theme: KeyboardTheme? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface OnEmojiSelectionListener {
        fun onEmojiSelected(emoji: Emoji)
        fun onEmojiRecentDeleted(emoji: Emoji)
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Requires a page whose category is "people". Otherwise indexOfFirst gives -1 and the itemList
     * lookup throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdView(view: AdView?, adSize: AdSize) {
        val emojiViewModel = itemList[itemList.indexOfFirst { it.category == "people" }]
        val adViewModelIndex =
            emojiViewModel.itemList.indexOfFirst { it is ThemeRecommendAdViewModel }
        // Removes the first ad entry before a new one may be added, so repeated calls replace the
        // ad rather than stacking it.
        if (adViewModelIndex != -1)
            emojiViewModel.itemList.removeAt(adViewModelIndex)
        if (PlayKeyboardService.showAdvertisement) {
            // Inserting at index 0 puts the ad in the first row, and the span lookup in bind
            // widens it to all 8 columns.
            emojiViewModel.itemList.add(
                0, ThemeRecommendAdViewModel(
                    view, true, adSize
                )
            )
        }
        // A full refresh is used because bind rebuilds each page's grid adapter from the mutated
        // list.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = itemList[position]
        // Passes the adapter's current theme, which can differ from the theme the holder captured
        // when it was created.
        holder.bind(item, theme)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        // The listeners and theme are captured at this moment and stay fixed for the holder's
        // lifetime.
        return EmojiViewHolder(
            service = service,
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_keyboard_emoji_palette, parent, false),
            keyboardActionListener = keyboardActionListener,
            onEmojiSelectionListener = onEmojiSelectionListener,
            theme = theme
        )
    }

    class EmojiViewHolder(
        val service: PlayKeyboardService,
        val itemView: View,
        val keyboardActionListener: KeyboardBaseView.KeyboardActionListener?,
        val onEmojiSelectionListener: OnEmojiSelectionListener?,
        val theme: KeyboardTheme?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * At most one confirmation dialog is kept: any earlier one is dismissed before a new one
         * is built.
         */
        internal var recentDeleteConfirmPopup: SimpleKeyboardDialog? = null

        /**
         * If the inflated view has no data binding, this is null and bind does nothing.
         */
        private val binding: LayoutKeyboardEmojiPaletteBinding? =
            DataBindingUtil.bind<LayoutKeyboardEmojiPaletteBinding>(itemView)

        var emojiPopupWindow: EmojiPopupWindow? = null

        /**
         * Set only by a long press on "recent" and reset on each ACTION_DOWN. It stops the
         * following ACTION_UP from sending a release, so opening the delete dialog does not also
         * type the emoji.
         */
        var isLongClicked = false

        /**
         * Always returns true, which consumes the long press even for categories with no action,
         * so no click follows it.
         */
        fun onLongClickEmoji(view: View?, category: String?, emoji: Emoji): Boolean {
            view?.also {
                when (category) {
                    "recent" -> {
                        recentDeleteConfirmPopup?.dismiss()
                        recentDeleteConfirmPopup =
                            SimpleKeyboardDialog.Builder(service)
                                .setMessage(R.string.delete_recent_emoji_alert)
                                .setLeftButton(
                                    R.string.btn_delete,
                                    true
                                ) {
                                    onEmojiSelectionListener?.onEmojiRecentDeleted(emoji)
                                    it.dismiss()
                                }
                                .setRightButton(R.string.btn_cancel) {
                                    it.dismiss()
                                }
                                .build()
                        recentDeleteConfirmPopup?.show()
                        isLongClicked = true
                    }
                    "people" -> {
                        // spanIndex is the column 0 to 7 of the 8-column grid, and the modulo maps
                        // it to 0 to 6. For example, column 3 stays 3 and column 7 becomes 0.
                        // Views without grid layout params count as column 0.
                        val column =
                            (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
                        showEmojiPopup(view, emoji, column % 7)
                    }
                }
            }
            return true
        }

        /**
         * Returns false so the view's click and long-click listeners still run after this handler.
         * Actions other than DOWN and UP are ignored.
         */
        fun onTouchEmoji(view: View, ev: MotionEvent, emoji: Emoji): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    isLongClicked = false
                    view.setBackgroundColor(0x0)
                    keyboardActionListener?.onPress(emoji.code)
                }
                MotionEvent.ACTION_UP -> {
                    if (!isLongClicked) {
                        // The release and the analytics log happen only for a touch that was not
                        // turned into a "recent" long press.
                        keyboardActionListener?.onRelease(emoji.code)
                        ServiceKeyboardAnalytics.onSelectEmoji(emoji.label)
                    }
                }
            }

            return false
        }

        private fun showEmojiPopup(view: View, emoji: Emoji, index: Int) {
            // No popup is shown without the theme captured at creation.
            theme ?: return
            // The !! assertions throw if either listener was null when the holder was created.
            emojiPopupWindow =
                EmojiPopupWindow.EmojiPopupWindowFactory().createPopupWindow(
                    service,
                    emoji.label,
                    theme,
                    keyboardActionListener!!,
                    onEmojiSelectionListener!!
                )
            if (emojiPopupWindow?.isAvailable()!!) {
                val location = IntArray(2)
                // The key's position in window coordinates anchors the popup.
                view.getLocationInWindow(location)
                emojiPopupWindow?.showAtKeyLocation(
                    view,
                    location[0],
                    location[1],
                    index % 7
                )
            }
        }


        fun getBinding(): LayoutKeyboardEmojiPaletteBinding? {
            return binding
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: EmojiPagerViewModel, theme: KeyboardTheme?) {
            // Loaded only when an ad row that has not finished loading is bound, and it is
            // reloaded on each bind call.
            val blinkAnim by lazy {
                AnimationUtils.loadAnimation(service, R.anim.anim_blink)
            }
            binding?.also {
                val rvEmojiPalette = it.rvEmojiPalette

                // A new layout manager and a new adapter are made on every bind, so a rebound
                // holder shows only the current page's data.
                val gridLayoutManager = GridLayoutManager(service, 8)

                // Ads take the whole row of the 8-column grid
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // getOrNull makes positions outside the list fall back to a single column.
                        return when (item.itemList.getOrNull(position)) {
                            is ThemeRecommendAdViewModel -> 8
                            else -> 1
                        }
                    }
                }

                // The empty-state text appears only for an empty "recent" page, and every other
                // page hides it.
                if (item.category == "recent" && item.itemList.isEmpty()) {
                    it.tvEmojiRecentNone.visibility = View.VISIBLE
                } else {
                    it.tvEmojiRecentNone.visibility = View.GONE
                }

                theme?.topbar?.contentTextColor?.also { key ->
                    it.tvEmojiRecentNone.setTextColor(key)
                }

                // The grid adapter works on the page's own itemList instance, the same list that
                // updateAdView edits.
                LastAdapter(
                    item.itemList,
                    BR.listContent
                )
                    .map<Emoji, ItemEmojiBinding>(R.layout.item_emoji) {
                        onBind = { holder ->
                            holder.binding.listContent?.also { emoji ->
                                theme?.topbar?.contentTextColor?.also { key ->
                                    holder.binding.tvLabel.setTextColor(key)
                                }
                                // The touch handler returns false, so clicks and long presses
                                // still reach the listeners below.
                                holder.itemView.setOnTouchListener { view, event ->
                                    onTouchEmoji(view, event, emoji)
                                }
                                holder.itemView.setOnClickListener { currentView ->
                                    emoji.outputText.also { text ->
                                        if (text != null) {
                                            keyboardActionListener?.onText(text)
                                        } else {
                                            keyboardActionListener?.onKey(
                                                emoji.code,
                                                currentView.x.toInt(),
                                                currentView.y.toInt()
                                            )
                                        }
                                        // Recent emojis are not reported again as selected when
                                        // tapped.
                                        if (item.category != "recent")
                                            onEmojiSelectionListener?.onEmojiSelected(emoji)
                                    }
                                }

                                holder.itemView.setOnLongClickListener { currentView ->
                                    onLongClickEmoji(currentView, item.category, emoji)
                                }
                            }
                        }
                    }
                    .map<ThemeRecommendAdViewModel, ItemThemeRecommendAdBinding>(R.layout.item_theme_recommend_ad) {
                        onBind = { holder ->
                            holder.binding.listContent?.adSize?.let { size ->
                                holder.binding.viewContainerAd.layoutParams.height =
                                    CalculateUtils.dpToPx(size.height)

                                holder.binding.viewContainerAd.layoutParams.width =
                                    CalculateUtils.dpToPx(size.width)

                                holder.binding.listContent?.also { adContent ->
                                    if (adContent.isLoadComplete) {
                                        holder.binding.viewContainerAd.clearAnimation()
                                        adContent.childView?.also { currentView ->
                                            if (holder.binding.viewContainerAd.children.lastOrNull() is AdView && currentView is AdView) {
                                                return@let
                                            }
                                            // The view is first detached from any previous parent,
                                            // because a view can have only one parent and addView
                                            // throws otherwise.
                                            holder.binding.viewContainerAd.removeAllViews()
                                            (currentView.parent as? ViewGroup)?.removeView(
                                                currentView
                                            )
                                            holder.binding.viewContainerAd.addView(currentView)
                                        }
                                    } else {
                                        // Until loading completes, the empty container blinks as a
                                        // placeholder.
                                        holder.binding.viewContainerAd.startAnimation(blinkAnim)
                                    }
                                }
                                val pref =
                                    SettingPreference.getInstance(service)

                                holder.binding.tvAdReason.also { textView ->
                                    textView.setTextColor(
                                        theme?.topbar?.textColorHighlighted ?: 0xff000000.toInt()
                                    )
                                    // The ad reason label is shown only when the preference's
                                    // expiredDate is non-empty.
                                    textView.visibility =
                                        if (pref.expiredDate.isNullOrEmpty()) {
                                            View.GONE
                                        } else {
                                            View.VISIBLE
                                        }
                                    // OR-ing keeps the existing paint flags, and repeated binds
                                    // leave the underline set once.
                                    textView.paintFlags =
                                        textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                                    // The click logs the reason tap with the stored theme id, then
                                    // shows the reason popup for that theme.
                                    textView.setOnClickListener {
                                        ActionKeyboardAnalytics.onClickReasonAdsClick(
                                            "Emoji",
                                            pref.themeId
                                        )
                                        AdReasonBannerUtil.getPopup(service, pref.themeId
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                    .into(
                        rvEmojiPalette
                    )

                // The grid layout manager with its span lookup is attached after the adapter has
                // been set on the same RecyclerView.
                rvEmojiPalette.layoutManager = gridLayoutManager
            }
        }

    }
}
