/*
 * A keyboard panel that lists saved text snippets under a header row, can place a banner ad row
 * just below that header, and offers buttons that insert the current date, time or date-time,
 * close the panel or open editing. Each constructor inflates the layout, sizes the banner from the
 * host service's content width, sets the global ad request configuration from the user's age,
 * binds the child views and sets up the recycler. The recycler shows one shared `ArrayList<Any>`.
 * `setAutoTextItems` rebuilds it with a String header placeholder first, `loadBannerAds` inserts
 * an ad model after that header, and the ad callbacks swap that model through `changeAdView`. The
 * theme setters recolour the fixed views and rebind every row, and all user actions reach the host
 * through `Handler`.
 */
package kr.pelnolia.keyboardsdk.feature.autotext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

import kr.pelnolia.keyboardsdk.BR
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.databinding.ItemBoilerplateBinding
import kr.pelnolia.keyboardsdk.databinding.ItemBoilerplateHeaderBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBinding
import kr.pelnolia.keyboardsdk.feature.AdReasonBannerUtil
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * The context must be a `PlayKeyboardService` whose `contentView` is already set, because every
 * constructor casts it and reads its width. Otherwise construction throws.
 */
@SuppressLint("ViewConstructor")
class AutoTextView : LinearLayout, View.OnClickListener {
    /**
     * Callbacks to the host. `onClose` comes from the keyboard button, `onEdit` from the edit
     * button, and `commitText` carries either a tapped snippet or a formatted date/time string.
     */
    interface Handler {
        fun onEdit(view: AutoTextView)
        fun onClose(view: AutoTextView)
        fun commitText(text: String)
    }

    /**
     * The three constructors run identical bodies, so a change to one must be made to all of them.
     * The property initializers further down run before these bodies, so `autoTextList` and
     * `autoTextAdapter` already exist when `initRecycler` is called.
     */
    constructor(context: Context?) : super(context) {
        inflate(this.context, R.layout.layout_keyboard_feature_autotext, this)
        orientation = VERTICAL
        // The banner width in dp is capped at 400 and then reduced by 32. For example, a converted
        // width of 411 gives 400 and then 368, while 300 gives 268.
        var adsWidth = CalculateUtils.px2dp((this.context as PlayKeyboardService).contentView!!.width.toFloat()).toInt()
        adsWidth = if (adsWidth > 400) 400 else adsWidth
        adsWidth -= 32

        // `mAdSize` must be assigned here, before `adView` is first accessed or any ad row is
        // bound, since both read it.
        mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adsWidth)


        val userBirth = CredentialPreference.getInstance(this.context).userBirth

        val builder = RequestConfiguration.Builder()
        // Users over the remarketing age get requests tagged as not child-directed. Everyone else
        // is tagged child-directed and limited to G-rated content.
        if (CalculateUtils.isOverRemarketingAge(userBirth)) {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        } else {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }

        // `setRequestConfiguration` is process-wide, so each new view overwrites it for every
        // later ad request.
        MobileAds.setRequestConfiguration(builder.build())
        // SDK initialization runs on every construction, with a completion listener that does
        // nothing.
        MobileAds.initialize(this.context) {}

        autoTextRecyclerView = findViewById(R.id.rv_autotext)
        infoTextView = findViewById(R.id.rv_autotext_infoText)
        btnAutoTextKeyboard = findViewById(R.id.btn_autotext_keyboard)
        btnDate = findViewById(R.id.btn_autotext_date)
        btnTime = findViewById(R.id.btn_autotext_time)
        btnDateTime = findViewById(R.id.btn_autotext_datetime)
        btnAutoTextEdit = findViewById(R.id.btn_autotext_edit)
        // These divider views are recoloured together by `setTheme` and `setLiveTheme`.
        uiLines = listOf(
            findViewById(R.id.hr_autotext_bottom_left),
            findViewById(R.id.hr_autotext_bottom_right),
            findViewById(R.id.hr_autotext)
        )

        // This must follow the `findViewById` calls because `initRecycler` configures
        // `autoTextRecyclerView`.
        initRecycler()
        // All five buttons share the single `onClick` dispatcher, which tells them apart by view
        // id.
        for (it in arrayOf(
            btnAutoTextKeyboard,
            btnAutoTextEdit,
            btnDate,
            btnTime,
            btnDateTime
        )) {
            it.setOnClickListener(this)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(this.context, R.layout.layout_keyboard_feature_autotext, this)
        orientation = VERTICAL
        var adsWidth = CalculateUtils.px2dp((this.context as PlayKeyboardService).contentView!!.width.toFloat()).toInt()
        adsWidth = if (adsWidth > 400) 400 else adsWidth
        adsWidth -= 32

        mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adsWidth)


        val userBirth = CredentialPreference.getInstance(this.context).userBirth

        val builder = RequestConfiguration.Builder()
        if (CalculateUtils.isOverRemarketingAge(userBirth)) {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        } else {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }

        MobileAds.setRequestConfiguration(builder.build())
        MobileAds.initialize(this.context) {}

        autoTextRecyclerView = findViewById(R.id.rv_autotext)
        infoTextView = findViewById(R.id.rv_autotext_infoText)
        btnAutoTextKeyboard = findViewById(R.id.btn_autotext_keyboard)
        btnDate = findViewById(R.id.btn_autotext_date)
        btnTime = findViewById(R.id.btn_autotext_time)
        btnDateTime = findViewById(R.id.btn_autotext_datetime)
        btnAutoTextEdit = findViewById(R.id.btn_autotext_edit)
        uiLines = listOf(
            findViewById(R.id.hr_autotext_bottom_left),
            findViewById(R.id.hr_autotext_bottom_right),
            findViewById(R.id.hr_autotext)
        )

        initRecycler()
        for (it in arrayOf(
            btnAutoTextKeyboard,
            btnAutoTextEdit,
            btnDate,
            btnTime,
            btnDateTime
        )) {
            it.setOnClickListener(this)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(this.context, R.layout.layout_keyboard_feature_autotext, this)
        orientation = VERTICAL

        var adsWidth = CalculateUtils.px2dp((this.context as PlayKeyboardService).contentView!!.width.toFloat()).toInt()
        adsWidth = if (adsWidth > 400) 400 else adsWidth
        adsWidth -= 32
        mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adsWidth)


        val userBirth = CredentialPreference.getInstance(this.context).userBirth

        val builder = RequestConfiguration.Builder()
        if (CalculateUtils.isOverRemarketingAge(userBirth)) {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        } else {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }

        MobileAds.setRequestConfiguration(builder.build())
        MobileAds.initialize(this.context) {}

        autoTextRecyclerView = findViewById(R.id.rv_autotext)
        infoTextView = findViewById(R.id.rv_autotext_infoText)
        btnAutoTextKeyboard = findViewById(R.id.btn_autotext_keyboard)
        btnDate = findViewById(R.id.btn_autotext_date)
        btnTime = findViewById(R.id.btn_autotext_time)
        btnDateTime = findViewById(R.id.btn_autotext_datetime)
        btnAutoTextEdit = findViewById(R.id.btn_autotext_edit)
        uiLines = listOf(
            findViewById(R.id.hr_autotext_bottom_left),
            findViewById(R.id.hr_autotext_bottom_right),
            findViewById(R.id.hr_autotext)
        )

        initRecycler()
        for (it in arrayOf(
            btnAutoTextKeyboard,
            btnAutoTextEdit,
            btnDate,
            btnTime,
            btnDateTime
        )) {
            it.setOnClickListener(this)
        }
    }

    /**
     * These non-lateinit views have no initializer, so every constructor must assign them.
     */
    private var autoTextRecyclerView: RecyclerView
    private var infoTextView: TextView
    private lateinit var uiLines: List<View>
    private var btnAutoTextKeyboard: ImageView
    private var btnDate: TextView
    private var btnTime: TextView
    private var btnDateTime: TextView
    private var btnAutoTextEdit: TextView
    /**
     * This stays null until `setTheme` runs. While it is null, row binding and the setters fall
     * back to default colours.
     */
    private var theme: KeyboardTheme? = null
    /**
     * This is the adapter's backing list. It holds a String header (""), then `AutoText` rows,
     * then optionally one `ThemeRecommendAdViewModel`. Code that inserts an ad model first removes
     * or checks for an existing one.
     */
    private val autoTextList: ArrayList<Any> = arrayListOf()
    /**
     * Each item is bound to the `listContent` binding variable, and the item's class picks its
     * layout through the `map` calls in `initRecycler`.
     */
    private val autoTextAdapter: LastAdapter = LastAdapter(autoTextList, BR.listContent)
    private var isAdLoaded = false
    /**
     * This is assigned in the constructors and read later when the ad container is sized.
     */
    lateinit var mAdSize: AdSize
    /**
     * While this is null, button and row taps are silently ignored because every call uses `?.`.
     */
    var handler: Handler? = null

    /**
     * This is loaded on first use and blinks the ad container while the ad is not yet complete.
     */
    private val blinkAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this.context, R.anim.anim_blink)
    }

    /**
     * The view is created lazily, on its first access in `loadBannerAds`. The ad unit is chosen
     * from the admin flag once, at creation, so a later change to that flag has no effect on this
     * view.
     */
    val adView: AdView by lazy {
        AdView(this.context).apply {
            adUnitId = if (CredentialPreference.getInstance(this.context).userIsAdmin){
                "ca-app-pub-3940256099942544/6300978111"
            } else{
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            }

            setAdSize(mAdSize)
        }
    }

    /**
     * Replaces any ad model with a fresh one that carries `view`, which is null after a failed
     * load, and `true` as its second argument. When `showAdvertisement` is off, the ad row is only
     * removed. With the header at index 0, the new model goes to index 1, between the header and
     * the first snippet.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun changeAdView(view: View? = null) {
        val index = autoTextList.indexOfFirst { it is ThemeRecommendAdViewModel }
        if (index != -1) {
            autoTextList.removeAt(index)
        }
        if (PlayKeyboardService.showAdvertisement) {
            autoTextList.add(
                AD_INDEX,
                ThemeRecommendAdViewModel(
                    view,
                    true
                )
            )
        }


        autoTextAdapter.notifyDataSetChanged()
    }

    /**
     * This is used only below API 26. It formats the current time with the pattern from the given
     * string resource, in the default locale.
     */
    private fun formatDateTime(formatId: Int): String {
        val format = this.context.getString(formatId)
        return SimpleDateFormat(format).format(Date())
    }

    // Position right after the header item; 0 when there is no header
    private val AD_INDEX: Int
        get() {
            // This is recomputed from the current list on every read. For ["", a, b] it yields 0 +
            // 1 = 1, and for an empty list it yields -1 + 1 = 0.
            return autoTextList.indexOfFirst { it is String } + 1
        }

    /**
     * Registers one layout per item class (String header, `AutoText`, ad model) and then attaches
     * the adapter with `into`.
     */
    private fun initRecycler() {
        autoTextRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The "" placeholder at index 0 binds here as the section header.
            autoTextAdapter.map<String, ItemBoilerplateHeaderBinding>(R.layout.item_boilerplate_header) {
                onBind {
                    val binding = it.binding
                    val instance = SettingPreference.getInstance(this@AutoTextView.context)
                    theme?.topbar?.textColorHighlighted?.let {
                        binding.tvTitle.setTextColor(it)
                        binding.tvAdReason.setTextColor(it)
                    }

                    // The ad-reason link is shown only while ads are enabled. The OR keeps the
                    // existing paint flags and adds underline.
                    binding.tvAdReason.visibility =
                        if (PlayKeyboardService.showAdvertisement) View.VISIBLE else View.GONE
                    binding.tvAdReason.paintFlags =
                        binding.tvAdReason.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // A tap logs the click and opens the ad-reason popup, which again needs the
                    // context to be a `PlayKeyboardService`.
                    binding.tvAdReason.setOnClickListener {
                        ActionKeyboardAnalytics.onClickReasonAdsClick(
                            "AutoText",
                            instance.themeId
                        )
                        AdReasonBannerUtil.getPopup(
                            this@AutoTextView.context as PlayKeyboardService,
                            instance.themeId
                        )
                            .show()
                    }
                    // This repeats the highlight colour but falls back to black when no theme is
                    // set, so a header bound without a theme still gets a definite title colour.
                    binding.tvTitle.setTextColor(theme?.topbar?.textColorHighlighted ?: Color.BLACK)
                }
            }
            // Snippet rows bind only when their item has non-null text, and tapping the row
            // commits that text.
            autoTextAdapter.map<AutoText, ItemBoilerplateBinding>(R.layout.item_boilerplate) {
                onBind {
                    val binding = it.binding
                    binding.listContent?.text?.let { text ->
                        text.run {
                            "onBind $this"
                        }
                        // Text and divider colours come from the topbar, with black for missing
                        // values. When `theme` is null nothing is set here.
                        theme.let { theme ->
                            theme?.topbar?.let {
                                binding.tvBoilerplate.setTextColor(
                                    it.contentTextColor ?: Color.BLACK
                                )
                                binding.vrBoilerplate.setBackgroundColor(
                                    it.contentDividerColor ?: Color.BLACK
                                )
                            }
                        }
                        // The tap logs the usage and then passes the snippet text to the host.
                        binding.tvBoilerplate.setOnClickListener {
                            ActionKeyboardAnalytics.onClickFrequentText()
                            this@AutoTextView.handler?.commitText(text)
                        }
                    }
                }
            }
            // The ad container is sized from `mAdSize`, converting its dp width and height to px.
            autoTextAdapter.map<ThemeRecommendAdViewModel, ItemThemeRecommendAdBinding>(R.layout.item_theme_recommend_ad) {
                onBind {
                    val binding = it.binding
                    val view = binding.viewContainerAd
                    val layoutParams = view.layoutParams
                    layoutParams.apply {
                        height = CalculateUtils.dpToPx(mAdSize.height)
                    }

                    binding.viewContainerAd.layoutParams.apply {
                        width = CalculateUtils.dpToPx(mAdSize.width)
                    }

                    // Once loading is complete, the blink stops and the model's child view is
                    // placed in the container. Before that, the container blinks.
                    binding.listContent?.let {
                        if (it.isLoadComplete) {
                            binding.viewContainerAd.clearAnimation()
                            it.childView?.let { adView ->
                                if (binding.viewContainerAd.children.firstOrNull() is AdView && adView is AdView) {
                                    return@onBind
                                }
                                binding.viewContainerAd.removeAllViews()
                                // A View can have only one parent, and `addView` throws
                                // `IllegalStateException` for a child that still has one. The ad
                                // view is therefore detached from any earlier container, such as a
                                // recycled row, first.
                                if (adView.parent != null) {
                                    (adView.parent as? ViewGroup)?.removeView(adView)
                                }
                                binding.viewContainerAd.addView(adView)
                            }
                        } else {
                            binding.viewContainerAd.startAnimation(blinkAnim)

                        }
                    }
                }
            }
        }
        autoTextAdapter.into(autoTextRecyclerView)
    }

    /**
     * With `show` true, this requests a banner unless a request is already running, an ad has
     * already been delivered, or `setAutoTextItems` has not filled the list yet. With `show`
     * false, it just removes the ad row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadBannerAds(show: Boolean) {
        val index = autoTextList.indexOfFirst { it is ThemeRecommendAdViewModel }
        if (show) {
            // Reading `adView` here creates it on first call.
            if (adView.isLoading) {
                return
            }
            // A non-null child view means an earlier load succeeded, so no new request is made.
            if ((autoTextList.find { it is ThemeRecommendAdViewModel } as? ThemeRecommendAdViewModel)?.childView != null) {
                return
            }

            if (autoTextList.isEmpty()) return

            // The model is inserted before the request so the row exists during loading, and the
            // callbacks later replace it.
            if (index == -1) {
                autoTextList.add(
                    AD_INDEX,
                    ThemeRecommendAdViewModel()
                )
                autoTextAdapter.notifyDataSetChanged()
            }

            // The listener is replaced on every request, so only the latest callbacks act.
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError?) {
                    super.onAdFailedToLoad(p0)
                    // After a failure, the model is replaced with one that has no view, or removed
                    // entirely when ads are off.
                    changeAdView()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The loaded `AdView` is wrapped in a new model, and the rebind then moves it
                    // into the container.
                    changeAdView(adView)
                    isAdLoaded = true
                }
            }
            adView.loadAd(AdRequest.Builder().build())
        } else {
            if (index != -1) {
                autoTextList.removeAt(index)
                autoTextAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. The date and time buttons log an analytics event and
     * then commit text built from the current clock.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_autotext_keyboard -> handler?.onClose(this)
            R.id.btn_autotext_edit -> handler?.onEdit(this)
            R.id.btn_autotext_date -> {
                ServiceKeyboardAnalytics.onAutoTextSelectDate()
                handler?.commitText(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                            .format(LocalDate.now())
                    } else {
                        formatDateTime(R.string.kbd_autotext_special_format_date)

                    }
                )
            }
            R.id.btn_autotext_time -> {
                ServiceKeyboardAnalytics.onAutoTextSelectTime()
                handler?.commitText(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // `LocalDateTime` carries time fields, so the localized time formatter can
                        // read hours, minutes and seconds from it.
                        DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)
                            .format(LocalDateTime.now())
                    } else {
                        formatDateTime(R.string.kbd_autotext_special_format_time)
                    }
                )
            }
            R.id.btn_autotext_datetime -> {
                ServiceKeyboardAnalytics.onAutoTextSelectDateTime()
                handler?.commitText(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // This combines date and time in one localized MEDIUM string. The pre-26
                        // path uses its own date-time pattern resource.
                        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
                            .format(LocalDateTime.now())
                    } else {
                        formatDateTime(R.string.kbd_autotext_special_format_datetime)

                    }
                )
            }
        }
    }

    /**
     * Rebuilding the list also drops any ad row, so `loadBannerAds(true)` is needed again to
     * restore it. An empty input still leaves the header, so the list is never empty afterwards.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAutoTextItems(autoTextItems: List<AutoText>) {
        autoTextList.clear()
        // The empty String is the header placeholder that `AD_INDEX` searches for and the String
        // mapping binds.
        autoTextList.add("")
        autoTextList.addAll(autoTextItems)
        autoTextAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the theme, rebinds all rows with its colours and recolours the fixed views. The
     * fallbacks are black for text, white for the keyboard icon tint, and 0 (transparent) for the
     * date buttons and dividers.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setTheme(theme: KeyboardTheme?) {
        this.theme = theme
        autoTextAdapter.notifyDataSetChanged()
        val item = theme?.topbar
        infoTextView.setTextColor(item?.contentTextColor ?: Color.BLACK)
        btnAutoTextEdit.setTextColor(item?.textColorHighlighted ?: Color.BLACK)
        btnAutoTextKeyboard.setColorFilter(item?.textColorHighlighted ?: Color.WHITE)
        btnDateTime.setTextColor(item?.contentTextColor ?: 0)
        btnDate.setTextColor(item?.contentTextColor ?: 0)
        btnTime.setTextColor(item?.contentTextColor ?: 0)
        uiLines.forEach { it.setBackgroundColor(item?.dividerColor ?: 0) }
    }

    /**
     * The brightness-adjusted live-theme colour is written into the stored theme's topbar in
     * place. Later rebinds therefore use it, and the change is visible to anything else holding
     * that theme object. With no stored theme, only the fixed views below are recoloured.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLiveTheme(liveTheme: LiveTheme) {
        val color = LiveThemeManager.setBrightness(
            liveTheme.fontColor,
            liveTheme.fontBrightness
        )
        theme?.topbar?.let {
            it.textColorHighlighted = color
            it.contentTextColor = color
            it.contentDividerColor = color
        }
        autoTextAdapter.notifyDataSetChanged()
        infoTextView.setTextColor(color)
        btnAutoTextEdit.setTextColor(color)
        btnAutoTextKeyboard.setColorFilter(color)
        btnDateTime.setTextColor(color)
        btnDate.setTextColor(color)
        btnTime.setTextColor(color)
        uiLines.forEach { it.setBackgroundColor(color) }
    }
}
