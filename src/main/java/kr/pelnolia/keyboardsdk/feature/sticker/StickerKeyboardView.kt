/*
 * Shows a sticker panel inside the keyboard: a horizontal category strip above a ViewPager2 of
 * sticker pages, plus close, store and more buttons that report through Handler. setStickerData
 * fills the category list with the first motion of each group and gives the pager adapter the full
 * groups. currentPosition ties the two together: a page change or a category tap runs selectItem,
 * which moves the pager, scrolls the strip and rebinds every category so only the selected one is
 * opaque and shows the indicator. setLiveTheme and setTheme recolor the dividers, the icons, the
 * empty-state title and the indicator.
 */
package kr.pelnolia.keyboardsdk.feature.sticker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.model.theme.LiveThemeMotion
import kr.pelnolia.keyboardsdk.databinding.ItemStickerCategoryBinding
import kr.pelnolia.keyboardsdk.feature.sticker.adapter.StickerViewPagerAdapter
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class StickerKeyboardView : LinearLayout {
    /**
     * Each of these getters runs findViewById on every access instead of caching, so they only
     * find views after the constructor has inflated the layout.
     */
    private val btn_sticker_keyboard: ImageView get() = findViewById(R.id.btn_sticker_keyboard)
    private val go_to_store_btn: View get() = findViewById(R.id.go_to_store_btn)
    private val more_sticker_btn: ImageView get() = findViewById(R.id.more_sticker_btn)
    private val vp_stickers: ViewPager2 get() = findViewById(R.id.vp_stickers)
    private val rv_sticker_category: RecyclerView get() = findViewById(R.id.rv_sticker_category)
    private val hr_sticker: View get() = findViewById(R.id.hr_sticker)
    private val hr_sticker_left: View get() = findViewById(R.id.hr_sticker_left)
    private val hr_sticker_right: View get() = findViewById(R.id.hr_sticker_right)
    private val none_sticker_title: TextView get() = findViewById(R.id.none_sticker_title)
    private val view_none_sticker: View get() = findViewById(R.id.view_none_sticker)

    /**
     * Glide is bound to the keyboard service's application context rather than this view's
     * context; construction throws a NullPointerException if keypadService is null.
     */
    private val requestManager: RequestManager
    /**
     * Holds one representative motion per category. The category adapter wraps this same list
     * instance, so it is changed in place with clear and addAll and never replaced.
     */
    private val stickerList = arrayListOf<LiveThemeMotion>()
    // 4 is the data-binding variable id of the category item layout
    private val stickerCategoryAdapter = LastAdapter(
        stickerList,
        4
    )
    private val stickerViewPagerAdapter = StickerViewPagerAdapter()
    private var indicatorColor: Int = Color.BLACK
    /**
     * -1 means nothing is selected; no bound item has that adapter position, so no category is
     * highlighted.
     */
    private var currentPosition = -1

    interface Handler {
        fun onClose()
        fun onClickStoreBtn()
    }

    var handler: Handler? = null

    /**
     * Once registered on the pager, each selected page, from a swipe or from selectItem's own
     * setCurrentItem, runs selectItem with that position so the category strip follows the pager.
     */
    val stickerViewPagerPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectItem(position)
            }
        }
    }

    /**
     * The same steps run in the same order in every constructor: create the Glide manager, inflate
     * the children, wire the buttons, then attach both adapters.
     */
    constructor(context: Context?) : super(context) {
        requestManager = Glide.with(PlayKeyboardService.keypadService!!.applicationContext)
        // Must come before any view getter is used; before this, findViewById finds nothing and
        // the non-null getters would throw.
        inflate(getContext(), R.layout.layout_keyboard_sticker, this)
        orientation = VERTICAL

        btn_sticker_keyboard.setOnClickListener {
            handler?.onClose()
        }

        go_to_store_btn.setOnClickListener {
            ActionKeyboardAnalytics.onClickStickerStore()
            handler?.onClickStoreBtn()
        }

        // The more and store buttons lead to the same handler call but log different analytics
        // events.
        more_sticker_btn.setOnClickListener {
            ActionKeyboardAnalytics.onClickStickerMore()
            handler?.onClickStoreBtn()
        }

        setStickerViewPager()
        setCategory()
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML with attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        requestManager = Glide.with(PlayKeyboardService.keypadService!!.applicationContext)
        inflate(getContext(), R.layout.layout_keyboard_sticker, this)
        orientation = VERTICAL

        btn_sticker_keyboard.setOnClickListener {
            handler?.onClose()
        }

        go_to_store_btn.setOnClickListener {
            ActionKeyboardAnalytics.onClickStickerStore()
            handler?.onClickStoreBtn()
        }

        more_sticker_btn.setOnClickListener {
            ActionKeyboardAnalytics.onClickStickerMore()
            handler?.onClickStoreBtn()
        }

        setStickerViewPager()
        setCategory()
    }

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        requestManager = Glide.with(PlayKeyboardService.keypadService!!.applicationContext)
        inflate(getContext(), R.layout.layout_keyboard_sticker, this)
        orientation = VERTICAL

        btn_sticker_keyboard.setOnClickListener {
            handler?.onClose()
        }

        go_to_store_btn.setOnClickListener {
            ActionKeyboardAnalytics.onClickStickerStore()
            handler?.onClickStoreBtn()
        }

        more_sticker_btn.setOnClickListener {
            ActionKeyboardAnalytics.onClickStickerMore()
            handler?.onClickStoreBtn()
        }

        setStickerViewPager()
        setCategory()
    }

    /**
     * byUser is passed as the smooth-scroll flag, so taps animate the pager. Example: tapping
     * category 2 sets currentPosition to 2, smooth-scrolls the pager to page 2, scrolls the strip
     * to item 2 and rebinds so only item 2 is opaque.
     */
    private fun selectItem(
        position: Int,
        byUser: Boolean = true
    ) {
        currentPosition = position

        // The empty state only records -1 and returns, leaving the pager untouched.
        if (position == -1) {
            return
        }

        vp_stickers.setCurrentItem(position, byUser)
        rv_sticker_category.scrollToPosition(position)
        // All items are rebound because the highlight depends on currentPosition, not on the item
        // data.
        stickerCategoryAdapter.notifyDataSetChanged()
    }

    private fun setCategory() {
        rv_sticker_category.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        stickerCategoryAdapter
            .map<LiveThemeMotion, ItemStickerCategoryBinding>(R.layout.item_sticker_category) {
                onBind {
                    // The selected category gets full alpha and a visible indicator in
                    // indicatorColor; every other item is dimmed to 0.3 with the indicator
                    // removed.
                    if (it.adapterPosition == currentPosition) {
                        it.binding.imgStickerCategory.alpha = 1F
                        it.binding.viewIndicatorCategory.setBackgroundColor(indicatorColor)
                        it.binding.viewIndicatorCategory.visibility = View.VISIBLE
                    } else {
                        it.binding.imgStickerCategory.alpha = 0.3F
                        it.binding.viewIndicatorCategory.visibility = View.GONE
                    }

                    // Category icons are decoded at SIZE_STICKER_CATEGORY square, show a dummy
                    // image while loading, and cache only the original source data on disk.
                    requestManager
                        .load(it.binding.listContent!!.image)
                        .override(SIZE_STICKER_CATEGORY, SIZE_STICKER_CATEGORY)
                        .placeholder(R.drawable.img_sticker_dummy)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(it.binding.imgStickerCategory)
                }
                onClick {
                    // A holder being removed or laid out can report NO_POSITION; passing it on
                    // would clear the selection.
                    if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    selectItem(it.adapterPosition)
                }
            }.into(rv_sticker_category)
    }

    private fun setStickerViewPager() {
        vp_stickers.adapter = stickerViewPagerAdapter
    }

    fun setLiveTheme(theme: LiveTheme) {
        // Dividers, icons and title get fontColor adjusted by fontBrightness, while the indicator
        // below takes the raw fontColor.
        val color = LiveThemeManager.setBrightness(theme.fontColor, theme.fontBrightness)
        hr_sticker.setBackgroundColor(color)
        hr_sticker_right.setBackgroundColor(color)
        hr_sticker_left.setBackgroundColor(color)
        btn_sticker_keyboard.setColorFilter(color)
        more_sticker_btn.setColorFilter(color)
        none_sticker_title.setTextColor(color)
        hr_sticker.invalidate()
        hr_sticker_right.invalidate()
        hr_sticker_left.invalidate()
        btn_sticker_keyboard.invalidate()
        more_sticker_btn.invalidate()
        none_sticker_title.invalidate()
        indicatorColor = theme.fontColor
        // Rebinds the category items so the new indicator color shows on the selected one.
        stickerCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * themeIds and stickerList are used as parallel lists, one id per group, and every group must
     * be non-empty because first() throws on an empty one. Example: groups [[a,b],[c]] give
     * categories [a,c] and two pager pages. A non-empty load keeps the previous currentPosition.
     */
    fun setStickerData(themeIds: List<String>, stickerList: List<List<LiveThemeMotion>>) {
        this.stickerList.clear()
        stickerViewPagerAdapter.themeIds.clear()
        stickerViewPagerAdapter.stickerList.clear()
        if (stickerList.isEmpty()) {
            view_none_sticker.visibility = View.VISIBLE
            // Clears the selection so no stale category stays highlighted.
            selectItem(-1)
        } else {
            this.stickerList.addAll(stickerList.map { it.first() })
            stickerViewPagerAdapter.themeIds.addAll(themeIds)
            // Each group is copied into its own mutable list for the pager adapter.
            stickerViewPagerAdapter.stickerList.addAll(stickerList.map { it.toMutableList() })
            view_none_sticker.visibility = View.GONE
        }
        stickerCategoryAdapter.notifyDataSetChanged()
        stickerViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Each top-bar color is applied only when present. The highlighted color also replaces
     * indicatorColor, so whichever of setTheme or setLiveTheme runs last decides the indicator.
     */
    fun setTheme(theme: KeyboardTheme) {
        theme.topbar?.dividerColor?.toInt()?.let { color ->
            hr_sticker_left.setBackgroundColor(color)
            hr_sticker_right.setBackgroundColor(color)
            hr_sticker.setBackgroundColor(color)
        }

        theme.topbar?.textColorHighlighted?.toInt()?.let { color ->
            btn_sticker_keyboard.setColorFilter(color)
            more_sticker_btn.setColorFilter(color)
            indicatorColor = color
            stickerCategoryAdapter.notifyDataSetChanged()
        }

        theme.topbar?.textColor?.toInt()?.let { color ->
            none_sticker_title.setTextColor(color)
        }
    }

    companion object {
        /**
         * Width and height in pixels passed to Glide's override for category icons.
         */
        private const val SIZE_STICKER_CATEGORY = 128
    }
}
