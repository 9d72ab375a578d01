/*
 * Builds the emoji keyboard panel: a row of category icons above a ViewPager2 of emoji pages, with
 * delete and back-to-keyboard buttons beside them. Construction sets the Mobile Ads request
 * options, inflates the layout, builds per-category icon drawables, binds the category row, fills
 * the pager with one page model per category and then selects a starting category. The selected
 * category index is state shared by selectCategory, onPageSelected and the pager callback, and the
 * row binder reads it to decide which icon is highlighted. Emoji taps refresh the recent list held
 * in page 0, and loadBannerAds adds or removes an ad item at the head of the "people" page.
 */
package kr.pelnolia.keyboardsdk.feature.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.util.StateSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import java.util.TreeMap

import kr.pelnolia.keyboardsdk.BR
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.databinding.ItemEmojiCategoryBinding
import kr.pelnolia.keyboardsdk.feature.emoji.adapter.EmojiViewPagerAdapter
import kr.pelnolia.keyboardsdk.feature.emoji.viewmodel.EmojiPagerViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel
import kr.pelnolia.keyboardsdk.func.keyboard.KeyRepeatManager
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.keyboardsdk.util.overlay

/**
 * Implements the older ViewPager listener as well, but only its onPageSelected has a body; the
 * emoji taps arrive through the adapter's selection listener.
 */
@SuppressLint("ClickableViewAccessibility")
class EmojiKeyboardView : LinearLayout, ViewPager.OnPageChangeListener,
    EmojiViewPagerAdapter.OnEmojiSelectionListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Maps a pager position to the category at the same index and selects it. Pages and categories
     * share one order because setEmojiData builds exactly one page per category, in category
     * order.
     */
    val emojiViewPagerPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val category = emojiManager.categories[position]
                selectCategory(category)
            }
        }
    }

    /**
     * Its categories list drives the category row, the pager pages and every index lookup in this
     * view.
     */
    val emojiManager = EmojiManager(context.resources)

    /**
     * Each row item is a category name string, bound into the item layout through BR.listContent.
     */
    val categoryAdapter = LastAdapter(emojiManager.categories, BR.listContent)

    /**
     * Index into emojiManager.categories of the highlighted category. selectCategory sets it from
     * indexOf, so an unknown name makes it -1.
     */
    var currentCategoryIndex = 0

    var categoryIconColor = Color.BLACK
    var categoryIconColorPressed = Color.WHITE
    var indicatorColor = Color.BLACK

    /**
     * The view must be created with a PlayKeyboardService context; any other context throws
     * ClassCastException during construction.
     */
    val service = context as PlayKeyboardService

    val emojiViewPagerAdapter = EmojiViewPagerAdapter(service)

    @Suppress("BooleanMethodIsAlwaysInverted")
    private var isAdLoaded = false

    // Banner width in dp, capped at 400 and reduced by 32
    private val mAdSize = CalculateUtils.px2dp(service.contentView!!.width.toFloat()).toInt().let {
        // Worked example: a content width of 360 dp asks for a 328 dp banner, and 500 dp is capped
        // to 368 dp. contentView must be non-null when this view is built, or the !! throws.
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            if (it > 400) (400 - 32) else (it - 32)
        )
    }

    /**
     * Built on first access, which is the first loadBannerAds call that gets past its early
     * returns. The ad unit is chosen by the stored userIsAdmin flag.
     */
    val adView: AdView by lazy {
        AdView(context).apply {
            adUnitId =
                if (CredentialPreference.getInstance(context).userIsAdmin)
                    "ca-app-pub-3940256099942544/6300978111"
                else
                    "ca-app-pub-0000000000000000/0000000000"
            // The same mAdSize is given to the ad item and to updateAdView, so the reserved slot
            // and the loaded banner have one size.
            setAdSize(mAdSize)
        }
    }

    var _keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null

    /**
     * Setting the listener also hands it to the pager adapter and creates a fresh KeyRepeatManager
     * around it; setting null leaves no repeat manager, so delete does not repeat.
     */
    var keyboardActionListener: KeyboardBaseView.KeyboardActionListener?
        get() = _keyboardActionListener
        set(listener) {
            _keyboardActionListener = listener
            emojiViewPagerAdapter.keyboardActionListener = listener
            keyRepeatManager =
                _keyboardActionListener?.let { KeyRepeatManager(it) }
        }

    var keyRepeatManager: KeyRepeatManager? = null

    /**
     * Category name to icon drawable, filled by buildCategorySelector and read by the row binder.
     */
    private val categorySelector = TreeMap<String, Drawable>()

    init {
        // The request configuration is applied before MobileAds.initialize. A birth value that
        // passes isOverRemarketingAge marks requests as not child-directed; any other value marks
        // them child-directed and limits content to the G rating.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .apply {
                    val userBirth =
                        CredentialPreference.getInstance(context).userBirth
                    if (CalculateUtils.isOverRemarketingAge(userBirth)) setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                    )
                    else {
                        setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                    }
                }
                .build()
        )

        MobileAds.initialize(context) { }

        // Must run before the findViewById calls below, which look up views from this layout.
        inflate(context, R.layout.layout_keyboard_emoji, this)

        // The selector map is built before the row is bound because the binder reads it, and
        // setEmojiData runs before selectCategory so the pager already has pages to move to.
        buildCategorySelector()
        initCategoryRecyclerView()

        findViewById<ViewPager2>(R.id.vp_emoji).apply {
            adapter = emojiViewPagerAdapter
        }

        emojiViewPagerAdapter.onEmojiSelectionListener = this

        setEmojiData()

        // The fallback to "emoticon" runs only if selecting "people" throws
        // IllegalArgumentException.
        try {
            selectCategory("people")
        } catch (exception: IllegalArgumentException) {
            selectCategory("emoticon")
        }

        findViewById<ImageView>(R.id.btn_emoji_delete).apply {
            // The tag is the key code sent to onKey, onPress and onRelease for this button.
            tag = Keyboard.KEYCODE_DELETE
            setOnClickListener { onClickSpecialKey(it) }
            setOnTouchListener { view, event -> onTouchSpecialKey(view, event) }
        }

        findViewById<ImageView>(R.id.btn_emoji_keyboard).apply {
            // Code sent to the listener for the back-to-keyboard button; this button never starts
            // key repeat.
            tag = -10
            setOnClickListener { onClickSpecialKey(it) }
            setOnTouchListener { view, event -> onTouchSpecialKey(view, event) }
        }
    }

    /**
     * For each EMOJI_ICON entry it mutates the icon and builds a state list with pressed and
     * selected states from a copy of the icon's constant state, with the icon itself as the
     * default. A missing drawable or constant state returns from the whole function, so later
     * entries get no map entry.
     */
    private fun buildCategorySelector() {
        EmojiManager.EMOJI_ICON.forEach {
            val key = it.key
            val resource = it.value

            // StateList
            val background = StateListDrawable()

            (ContextCompat.getDrawable(context, resource)?.mutate() ?: return).apply {
                val constantState = constantState ?: return
                // Button state pressed
                constantState.newDrawable().also { newState ->
                    background.addState(
                        intArrayOf(android.R.attr.state_pressed),
                        newState
                    )
                }.also { newState ->
                    // Button checked (highlight)
                    background.addState(
                        intArrayOf(android.R.attr.state_selected),
                        newState
                    )
                }
                // Normal state
                background.addState(StateSet.WILD_CARD, this)
                // Save Drawable to store
                categorySelector[key] = this
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initCategoryRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_emoji_category)
            .apply {
                // The span count equals the category count, so all category icons sit in a single
                // row.
                layoutManager = GridLayoutManager(context, emojiManager.categories.size)
            }

        categoryAdapter.map<String, ItemEmojiCategoryBinding>(R.layout.item_emoji_category) {
            onBind { holder ->
                val item = holder.binding.listContent ?: return@onBind
                holder.binding.imageEmojiCategory
                    .apply {
                        setImageDrawable(categorySelector[item])
                        // Every icon is tinted with categoryIconColorPressed, so the theme setters
                        // must store colors before the rebind they trigger.
                        drawable.overlay(categoryIconColorPressed)
                        setOnClickListener { selectCategory(item) }
                    }.also {
                        holder.binding.indicator.setBackgroundColor(indicatorColor)
                        // The selected icon is drawn fully opaque with its indicator shown; the
                        // others get alpha 102, which is 40% of 255, and no indicator. Holders
                        // without an adapter position are always drawn unselected.
                        if (holder.adapterPosition >= 0 && item == emojiManager.categories[currentCategoryIndex]) {
                            holder.binding.imageEmojiCategory.drawable.alpha = 255
                            holder.binding.indicator.visibility = View.VISIBLE
                        } else {
                            holder.binding.imageEmojiCategory.drawable.alpha = 102
                            holder.binding.indicator.visibility = View.GONE
                        }
                    }
            }
        }.into(findViewById(R.id.rv_emoji_category))

        categoryAdapter.notifyDataSetChanged()
    }

    /**
     * Sends the tag's key code together with the button's position inside its parent.
     */
    private fun onClickSpecialKey(view: View) {
        // Key clicked callback
        keyboardActionListener?.onKey(
            view.tag as Int,
            view.x.toInt(), view.y.toInt()
        )
    }

    /**
     * Returning true consumes every event, so the click listener only runs through the
     * performClick call on ACTION_UP. Delete starts repeating on down and stops on up or cancel.
     */
    private fun onTouchSpecialKey(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Key down
                val tag = view.tag as Int
                keyboardActionListener?.onPress(tag)

                if (tag == Keyboard.KEYCODE_DELETE)
                    // Only delete repeats while held; the repeat manager exists only when a
                    // listener is set.
                    keyRepeatManager?.startRepeat(tag)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Key up, or the touch taken away: released either way, clicked only on up
                val tag = view.tag as Int
                keyboardActionListener?.onRelease(tag)
                // Cancel releases the key without a click, so a stolen touch never sends onKey.
                if (event.action == MotionEvent.ACTION_UP) view.performClick()

                if (tag == Keyboard.KEYCODE_DELETE)
                    keyRepeatManager?.cancelRepeat()
            }
        }
        return true
    }

    /**
     * Set emoji data to adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setEmojiData() {
        // One page model per category, in category order, so page index equals category index.
        // Each page gets a new ArrayList, so later edits to a page list do not alter the manager's
        // lists; a category with no emoji list makes the !! throw.
        emojiViewPagerAdapter.itemList.clear()

        emojiManager.categories.forEach {
            emojiViewPagerAdapter.itemList.add(
                EmojiPagerViewModel(
                    it,
                    arrayListOf<Any>().apply { addAll(emojiManager[it]!!) }
                ))
        }

        emojiViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Load banner ad
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadBannerAds(isAdValid: Boolean) {
        // The ad lives only in the "people" page; without that page the call does nothing.
        val peopleIndex =
            emojiViewPagerAdapter.itemList.indexOfFirst { it.category == "people" }
        if (peopleIndex < 0) return

        val adIndex =
            emojiViewPagerAdapter.itemList[peopleIndex].itemList.indexOfFirst {
                it is ThemeRecommendAdViewModel
            }

        // An invalid ad removes the existing ad item, if any, and refreshes all pages.
        if (!isAdValid) {
            // Remove the ad item from the list
            if (adIndex != -1) {
                emojiViewPagerAdapter.itemList[peopleIndex].itemList.removeAt(
                    adIndex
                )
                emojiViewPagerAdapter.notifyDataSetChanged()
            }
            return
        }

        // Do not reload ad if the ad item already holds a view
        if ((emojiViewPagerAdapter.itemList[peopleIndex].itemList
                .firstOrNull { it is ThemeRecommendAdViewModel } as? ThemeRecommendAdViewModel)?.childView != null
        ) return

        // Inserts the ad item at position 0 only if none exists, so repeated calls never add a
        // second ad item.
        if (adIndex == -1) {
            // Insert an ad item at the top if there is none
            emojiViewPagerAdapter.itemList[peopleIndex].itemList
                .add(0, ThemeRecommendAdViewModel(adSize = mAdSize))
            emojiViewPagerAdapter.notifyDataSetChanged()
        }

        // The listener is replaced on every call. Failure hands null to updateAdView; success
        // hands over the loaded adView and sets isAdLoaded.
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError?) {
                super.onAdFailedToLoad(error)
                emojiViewPagerAdapter.updateAdView(null, mAdSize)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                isAdLoaded = true
                emojiViewPagerAdapter.updateAdView(adView, mAdSize)
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Page 0 is treated as the recent page. After deleting, its list is rebuilt from
     * emojiManager.recent and only that page is notified.
     */
    override fun onEmojiRecentDeleted(emoji: Emoji) {
        emojiManager.deleteRecentEmoji(emoji)

        emojiViewPagerAdapter.itemList[0].itemList.clear()
        emojiViewPagerAdapter.itemList[0].itemList.addAll(
            emojiManager.recent.toList()
        )
        emojiViewPagerAdapter.notifyItemChanged(0)
    }

    override fun onEmojiSelected(emoji: Emoji) {
        // The recent page is rebuilt only when addRecent returns true.
        if (emojiManager.addRecent(emoji)) {
            emojiViewPagerAdapter.itemList[0].itemList.clear()
            emojiViewPagerAdapter.itemList[0].itemList.addAll(
                emojiManager.recent.toList()
            )
            emojiViewPagerAdapter.notifyItemChanged(0)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * The parameter shadows the field, so the field is read and written through this. The old
     * index is notified to clear its highlight and the new one to show it.
     */
    override fun onPageSelected(currentCategoryIndex: Int) {
        val prevIndex = this.currentCategoryIndex
        this.currentCategoryIndex = currentCategoryIndex

        val currentCategory = emojiManager.categories[currentCategoryIndex]
        if (this.currentCategoryIndex != -1 && currentCategory.isNullOrEmpty().not())
            categoryAdapter.notifyItemChanged(prevIndex)
        categoryAdapter.notifyItemChanged(currentCategoryIndex)

        // Show a one-time guide for deleting recent emoji
        if (this.currentCategoryIndex == 0) {
            service.tutorialPreference.apply {
                // The hint is shown once: the flag is cleared only after the toast, so opening an
                // empty recent page leaves it pending.
                if (firstRecentEmojiDelete) {
                    if (emojiManager.recent.isNotEmpty()) {
                        val message =
                            service.getString(R.string.delete_recent_emoji_toast)
                        Toaster.toast(service, message)
                        firstRecentEmojiDelete = false
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectCategory(category: String) {
        // A negative index is reset to 0 so the categories read below does not go out of range.
        if (currentCategoryIndex < 0)
            currentCategoryIndex = 0

        // Example with categories [recent, people, …]: selecting "people" from index 0 sets the
        // index to 1, moves the pager to page 1 and rebinds rows 0 and 1.
        emojiManager.categories[currentCategoryIndex].also { currentCategory ->
            val prevIndex = currentCategoryIndex
            // Change Index and notify selected category
            currentCategoryIndex = emojiManager.categories.indexOf(category)
            // Change page
            findViewById<ViewPager2>(R.id.vp_emoji).setCurrentItem(currentCategoryIndex)

            if (prevIndex != -1 && currentCategory.isNullOrEmpty().not())
                categoryAdapter.notifyItemChanged(prevIndex)
            categoryAdapter.notifyItemChanged(currentCategoryIndex)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLiveTheme(liveTheme: LiveTheme) {
        // One color from the font color and brightness is used for the dividers, the buttons, the
        // indicator and both icon colors.
        val color = LiveThemeManager.setBrightness(
            liveTheme.fontColor,
            liveTheme.fontBrightness
        )

        findViewById<View>(R.id.hr_emoji).setBackgroundColor(color)
        findViewById<View>(R.id.hr_emoji_left).setBackgroundColor(color)
        findViewById<View>(R.id.hr_emoji_right).setBackgroundColor(color)

        findViewById<ImageView>(R.id.btn_emoji_keyboard).setColorFilter(color)
        findViewById<ImageView>(R.id.btn_emoji_delete).setColorFilter(color)

        indicatorColor = color
        categoryIconColor = color
        categoryIconColorPressed = color

        categoryAdapter.notifyDataSetChanged()
        findViewById<ImageView>(R.id.btn_emoji_keyboard).invalidate()
        findViewById<ImageView>(R.id.btn_emoji_delete).invalidate()

        // If the adapter's theme is null it stays null; otherwise its topbar text color is changed
        // in place and the theme is assigned back.
        emojiViewPagerAdapter.theme = emojiViewPagerAdapter.theme?.apply {
            topbar?.contentTextColor = color
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTheme(theme: KeyboardTheme) {
        // The divider and highlighted text colors are required; a null topbar or a null value
        // makes the !! throw.
        findViewById<View>(R.id.hr_emoji).setBackgroundColor(
            theme.topbar?.dividerColor!!
        )

        findViewById<View>(R.id.hr_emoji_left).setBackgroundColor(
            theme.topbar?.dividerColor!!
        )

        findViewById<View>(R.id.hr_emoji_right).setBackgroundColor(
            theme.topbar?.dividerColor!!
        )

        findViewById<ImageView>(R.id.btn_emoji_keyboard)
            .setColorFilter(
                theme.topbar?.textColorHighlighted!!
            )
        findViewById<ImageView>(R.id.btn_emoji_delete)
            .setColorFilter(
                theme.topbar?.textColorHighlighted!!
            )

        // The later colors have fallbacks: black for the indicator and the selected icon color,
        // and the previous value for categoryIconColor.
        indicatorColor =
            theme.topbar?.textColorHighlighted ?: Color.BLACK
        categoryIconColor =
            theme.emoji?.categoryColor ?: categoryIconColor
        categoryIconColorPressed =
            theme.emoji?.categoryColorSelected ?: Color.BLACK

        // Runs after the colors are stored so the rebound category rows use them.
        categoryAdapter.notifyDataSetChanged()
        findViewById<ImageView>(R.id.btn_emoji_keyboard).invalidate()
        findViewById<ImageView>(R.id.btn_emoji_delete).invalidate()

        emojiViewPagerAdapter.theme = theme

    }
}
