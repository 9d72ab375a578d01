/*
 * Shows a keyboard panel of text emoji sorted into categories, with a horizontal category strip
 * above a ViewPager2 of emoji pages. Both use the same order, so strip position N and page N name
 * the same category, and position 0 is recently used. Category clicks go through the Proxy and
 * page swipes through the page callback. Both write selectedCategory and then rebind the whole
 * strip so its highlight follows. The panel also sets up the Mobile Ads SDK, sizes an adaptive
 * banner from the service's content width and gives a loaded banner to the pager adapter.
 */
package kr.pelnolia.keyboardsdk.feature.textemoji

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.app.repository.TextEmojiRepository
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.ext.realm.RealmTextEmojiRepository
import kr.pelnolia.keyboardsdk.feature.textemoji.adapter.TextEmojiPagerAdapter
import kr.pelnolia.keyboardsdk.func.keyboard.KeyRepeatManager
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.adapters.ItemViewAdapter
import kr.pelnolia.keyboardsdk.ui.itemview.BaseItemView
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBaseView
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.overlay

/**
 * The view works only inside PlayKeyboardService, because its context is cast to that service and
 * initView reads the service's content view width.
 */
@SuppressLint("ViewConstructor")
class TextEmojiKeyboardView : ConstraintLayout {

    /**
     * Name of the highlighted category. It is compared by string equality with each strip label
     * and looked up in categories for its page index, so it should be one of that list's strings.
     */
    internal var selectedCategory: String = ""
    private val textEmojiRepo: TextEmojiRepository by lazy { RealmTextEmojiRepository(context) }
    /**
     * Index 0 is the recently used label and the entries of the category string array follow in
     * resource order.
     */
    internal val categories = ArrayList<String>()
    /**
     * Building the view from any other context fails here with a ClassCastException.
     */
    val service: PlayKeyboardService = context as PlayKeyboardService

    /**
     * Built on first access, so mAdSize must already be assigned by initView before loadBannerAds
     * first reads this.
     */
    val adView: AdView by lazy {
        AdView(context).apply {
            adUnitId = if (CredentialPreference.getInstance(context).userIsAdmin) {
                "ca-app-pub-3940256099942544/6300978111"
            } else {
                "ca-app-pub-0000000000000000/0000000000"
            }
            setAdSize(mAdSize)
        }
    }
    private var isLoaded: Boolean = false
    /**
     * Assigned once in initView and shared by the banner view and the pager adapter, so both use
     * the same size.
     */
    internal lateinit var mAdSize: AdSize

    /**
     * Every constructor ends in initView. Property initializers such as service and proxy run
     * before the constructor body, so initView can already use them.
     */
    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private lateinit var categoryAdapter: ItemViewAdapter
    private lateinit var textEmojiPagerAdapter: TextEmojiPagerAdapter

    /**
     * Rebuilt whenever the listener changes and null when it is cleared, so the delete key repeats
     * only while a listener is set.
     */
    private var keyRepeatManager: KeyRepeatManager? = null

    private var keyboardActionListener: KeyboardBaseView.KeyboardActionListener? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        View.inflate(context, R.layout.layout_keyboard_text_emoji, this)
        val userBirth = CredentialPreference.getInstance(context).userBirth
        val configurationBuilder = RequestConfiguration.Builder()

        // Requests from users above the remarketing age are tagged as not child-directed. All
        // others are tagged child-directed and capped at G-rated content. The configuration is set
        // before initialize so later requests carry it.
        if (CalculateUtils.isOverRemarketingAge(userBirth)) {
            configurationBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        } else {
            configurationBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            configurationBuilder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        MobileAds.setRequestConfiguration(configurationBuilder.build())

        MobileAds.initialize(context) { }

        categories.add(context.getString(R.string.kbd_text_emoji_category_recently_used))
        categories.addAll(context.resources.getStringArray(R.array.kbd_text_emoji_categories))

        // Slot 0 holds an Int drawable id, bound by RecentIconCategoryItemView. The same category
        // strings as in categories follow, bound by CategoryItemView, which keeps strip positions
        // equal to page indexes.
        val categoryResIds: MutableList<Any> =
            mutableListOf(R.drawable.ic_emoji_recents)
        categoryResIds.addAll(context.resources.getStringArray(R.array.kbd_text_emoji_categories))

        // Banner width in dp, capped at 400 and reduced by the side margins
        var widthValue = CalculateUtils.px2dp(service.contentView!!.width.toFloat()).toInt()
        // For example, a 450 dp content view gives 400 and then 368 dp, and a 360 dp one gives 328
        // dp.
        if(widthValue > 400) { widthValue = 400 }
        widthValue -= 32

        mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, widthValue
        )

        categoryAdapter =
            ItemViewAdapter(
                context,
                listOf(RecentIconCategoryItemView(context.resources, proxy), CategoryItemView(proxy)),
                categoryResIds
            )
        // The panel opens on the first real category at index 1, not on recently used. The pager
        // is moved to the same index below without animation to match.
        selectedCategory = categories[1]
        findViewById<RecyclerView>(R.id.rv_emoji_category).adapter = categoryAdapter
        findViewById<RecyclerView>(R.id.rv_emoji_category).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.rv_emoji_category).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        textEmojiPagerAdapter = TextEmojiPagerAdapter(service, textEmojiRepo, proxy, mAdSize)
        findViewById<ViewPager2>(R.id.pager_text_emoji).adapter = textEmojiPagerAdapter
        findViewById<ViewPager2>(R.id.pager_text_emoji).setCurrentItem(1, false)

        // Each special key keeps its key code in the view tag, and both handlers read it back with
        // an Int cast, so the tag must stay an Int.
        findViewById<ImageView>(R.id.btn_text_emoji_keyboard).let {
            it.tag = -10
            it.setOnClickListener { view -> onClickSpecialKey(view) }
            it.setOnTouchListener { view, event -> onTouchSpecialKey(view, event) }
        }
        findViewById<ImageView>(R.id.btn_text_emoji_delete).let {
            it.tag = Keyboard.KEYCODE_DELETE
            it.setOnClickListener { view -> onClickSpecialKey(view) }
            it.setOnTouchListener { view, event -> onTouchSpecialKey(view, event) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadBannerAds() {
        textEmojiPagerAdapter.notifyDataSetChanged()
        if (PlayKeyboardService.showAdvertisement && !textEmojiPagerAdapter.isLoaded) {
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError?) {
                    super.onAdFailedToLoad(error)
                    textEmojiPagerAdapter.updateAdView(null, true)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isLoaded = true
                    if(PlayKeyboardService.showAdvertisement) {
                        textEmojiPagerAdapter.updateAdView(adView, true)
                    }
                }
            }

            adView.loadAd(AdRequest.Builder()
                .build())
        }
    }

    fun getKeyboardActionListener(): KeyboardBaseView.KeyboardActionListener? = keyboardActionListener

    fun setKeyboardActionListener(listener: KeyboardBaseView.KeyboardActionListener?) {
        keyboardActionListener = listener
        keyRepeatManager = listener?.let { KeyRepeatManager(it) }
    }

    /**
     * Returns true for every event, so the view's own click handling never runs. A click reaches
     * onClickSpecialKey only through performClick on ACTION_UP, so a cancelled gesture releases
     * the key without sending it.
     */
    private fun onTouchSpecialKey(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val code = v.tag as Int
                keyboardActionListener?.onPress(code)

                // Only delete repeats. It starts on press and stops on either up or cancel.
                if (code == Keyboard.KEYCODE_DELETE) {
                    keyRepeatManager?.startRepeat(code)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val code = v.tag as Int
                keyboardActionListener?.onRelease(code)

                if (event.action == MotionEvent.ACTION_UP) v.performClick()

                if (code == Keyboard.KEYCODE_DELETE) {
                    keyRepeatManager?.cancelRepeat()
                }
            }
        }
        return true
    }

    private fun onClickSpecialKey(view: View) {
        // Sends the tagged code with the view's position in its parent, cut to whole pixels.
        keyboardActionListener?.onKey(
            view.tag as Int,
            view.x.toInt(),
            view.y.toInt()
 )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLiveTheme(liveTheme: LiveTheme){
        LiveThemeManager.setBrightness(liveTheme.fontColor, liveTheme.fontBrightness).also {
            val updatedTheme = keyboardTheme?.apply {
                emoji?.categoryColorSelected = it
                topbar?.let { bar ->
                    bar.textColorHighlighted = it
                    bar.contentTextColor = it
                    bar.contentDividerColor = it
                }
            }
            keyboardTheme = updatedTheme
            findViewById<View>(R.id.hr_text_emoji).setBackgroundColor(it)
            findViewById<View>(R.id.hr_text_emoji_left).setBackgroundColor(it)
            findViewById<View>(R.id.hr_text_emoji_right).setBackgroundColor(it)
            findViewById<ImageView>(R.id.btn_text_emoji_keyboard).setColorFilter(it)
            findViewById<ImageView>(R.id.btn_text_emoji_delete).setColorFilter(it)
        }
        categoryAdapter.notifyDataSetChanged()
        textEmojiPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Set by setTheme and changed in place by setLiveTheme. Every category and page binding reads
     * it through proxy.theme, which fails while it is null.
     */
    private var keyboardTheme : KeyboardTheme? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setTheme(theme: KeyboardTheme) {
        keyboardTheme = theme
        // A top bar with divider and highlight colors is required, and a missing one throws before
        // the adapters are rebound.
        findViewById<View>(R.id.hr_text_emoji).setBackgroundColor(theme.topbar?.dividerColor!!)
        findViewById<View>(R.id.hr_text_emoji_left).setBackgroundColor(theme.topbar?.dividerColor!!)
        findViewById<View>(R.id.hr_text_emoji_right).setBackgroundColor(theme.topbar?.dividerColor!!)
        findViewById<ImageView>(R.id.btn_text_emoji_keyboard).setColorFilter(theme.topbar?.textColorHighlighted!!)
        findViewById<ImageView>(R.id.btn_text_emoji_delete).setColorFilter(theme.topbar?.textColorHighlighted!!)

        categoryAdapter.notifyDataSetChanged()
        textEmojiPagerAdapter.notifyDataSetChanged()
        // Every theme change also starts a banner attempt.
        loadBannerAds()
    }

    class RecentIconCategoryItemView(
        val res: Resources,
        val proxy: Proxy
    ) : BaseItemView<Int>(R.layout.item_keyboard_text_emoji_category_icon),
        View.OnClickListener {

        override fun isAttachable(item: Any): Boolean = item is Int

        /**
         * The icon is tinted with the selected category color, or black if unset. Its alpha is 255
         * when index 0 is selected and 102 otherwise, which is the same 0.4 as unselected text
         * labels. The indicator uses the highlighted text color, or white.
         */
        override fun attach(view: View, resId: Int) {
            view.setOnClickListener(this)
            view.tag = resId
            val selected = proxy.currentCategoryIndex == 0
            val theme = proxy.theme
            val emojiColor = theme.emoji?.categoryColorSelected ?: Color.BLACK

            ResourcesCompat.getDrawable(res, resId, null)
                .also {
                    view.findViewById<ImageView>(R.id.image_category).setImageDrawable(it)
                    view.findViewById<ImageView>(R.id.image_category).drawable.overlay(emojiColor)
                }

            if (selected) {
                view.findViewById<View>(R.id.indicator_text_emoji_icon).visibility = VISIBLE
                view.findViewById<ImageView>(R.id.image_category).drawable.alpha = 255
            } else {
                view.findViewById<View>(R.id.indicator_text_emoji_icon).visibility = INVISIBLE
                view.findViewById<ImageView>(R.id.image_category).drawable.alpha = 102
            }
            view.findViewById<View>(R.id.indicator_text_emoji_icon).setBackgroundColor(theme.topbar?.textColorHighlighted?: Color.WHITE)
        }

        override fun onClick(view: View) {
            // Moves the pager by position only and leaves selectedCategory unchanged. The strip
            // highlight changes only when page selection updates it.
            proxy.setPage(0)
        }
    }

    class CategoryItemView(val proxy: Proxy) :
        BaseItemView<String>(R.layout.item_keyboard_text_emoji_category),
        View.OnClickListener {

        override fun isAttachable(item: Any): Boolean = item is String

        override fun attach(view: View, item: String) {
            view.setOnClickListener(this)
            view.tag = item
            // The selected label is bold, fully opaque and shows its indicator. Other labels are
            // drawn at 0.4 alpha with a hidden indicator.
            val selected = item == proxy.currentCategory
            val theme = proxy.theme
            val emojiColor = theme.emoji?.categoryColorSelected ?: Color.BLACK

            if (selected) {
                view.findViewById<TextView>(R.id.text_category).alpha = 1.0f
            } else {
                view.findViewById<TextView>(R.id.text_category).alpha = 0.4f
            }
            view.findViewById<TextView>(R.id.text_category).setTextColor(emojiColor)
            view.findViewById<TextView>(R.id.text_category).text = item
            view.findViewById<TextView>(R.id.text_category).setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            view.findViewById<View>(R.id.indicator_text_emoji).setBackgroundColor(theme.topbar?.textColorHighlighted?: Color.WHITE)
            if (selected) {
                view.findViewById<View>(R.id.indicator_text_emoji).visibility = VISIBLE
            } else {
                view.findViewById<View>(R.id.indicator_text_emoji).visibility = INVISIBLE
            }
        }

        override fun onClick(v: View) {
            // The label stored in attach is passed on so the pager jumps to the matching page.
            val item = v.tag as String
            proxy.setPage(item)
        }
    }

    /**
     * Shared with the strip item views and the pager adapter, so they read theme and selection
     * state and send picks and page changes back to this view.
     */
    val proxy : Proxy = object : Proxy {
        override val theme: KeyboardTheme
            get() = keyboardTheme!!
        override val currentCategoryIndex: Int
            get() = categories.indexOf(selectedCategory)
        override val currentCategory: String
            get() = selectedCategory

        override fun onEmojiSelected(emoji: String) {
            // Inserts the emoji with a trailing space, records it as recently used and rebinds
            // page 0 so the recents page shows it.
            getKeyboardActionListener()?.onText("$emoji ")
            textEmojiRepo.addRecentUsedEmoji(emoji)
            textEmojiPagerAdapter.notifyItemChanged(0)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun setPage(category: String) {
            // An unknown name still becomes selectedCategory and redraws the strip, but the pager
            // stays put because indexOf returns -1.
            val itemPosition = categories.indexOf(category)
            selectedCategory = category
            categoryAdapter.notifyDataSetChanged()
            if (itemPosition != -1) {
                findViewById<ViewPager2>(R.id.pager_text_emoji).setCurrentItem(itemPosition, false)
            }
        }

        override fun setPage(position: Int) {
            findViewById<ViewPager2>(R.id.pager_text_emoji).setCurrentItem(position, false)
        }
    }

    interface Proxy {
        val theme: KeyboardTheme
        val currentCategoryIndex: Int
        val currentCategory: String
        fun onEmojiSelected(emoji: String)
        fun setPage(category: String)
        fun setPage(position: Int)
    }

    /**
     * Keeps the strip in step with swipes. The selected page index is mapped back into categories,
     * and the strip rebinds and scrolls to the item at the same position. Being lazy, the callback
     * is created only on first access.
     */
    val textEmojiViewPagerPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedCategory = categories[position]
                categoryAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.rv_emoji_category).smoothScrollToPosition(position)
            }
        }
    }

    companion object
}
