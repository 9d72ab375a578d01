/*
 * Shows the keyboard's clipboard panel: a header row, an optional banner ad, the saved clip items
 * and an empty-state row, all held in one mixed list and drawn by a single adapter. Public calls
 * such as setItems, add and loadBannerAds change clipboardList and then notify clipboardAdapter,
 * and the row bindings in initRecycler read that list and keyboardTheme back. The code keeps the
 * header string at index 0 and puts the ad row right after it, so clip items start at 1 or 2. Taps
 * and long presses on the toolbar, and actions on rows, are passed to every registered Callback.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.children
import androidx.core.view.isVisible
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

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.databinding.ItemClipboardNoneBinding
import kr.pelnolia.keyboardsdk.databinding.ItemClipdataBinding
import kr.pelnolia.keyboardsdk.databinding.ItemClipdataHeaderBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBinding
import kr.pelnolia.keyboardsdk.feature.AdReasonBannerUtil
import kr.pelnolia.keyboardsdk.feature.clipboard.viewmodel.EmptyClipboardViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.EventListenerList
import kr.pelnolia.keyboardsdk.util.overlay

class ClipboardKeyboardView
    : LinearLayout, View.OnClickListener, View.OnLongClickListener {

    interface Callback {
        fun onClear()
        fun onClickContextMenuAction(action: Int)
        fun onClipItemDeleted(item: ClipItem)
        fun onClipItemSelected(item: ClipItem)
        fun onClose()
    }

    var keyboardTheme: KeyboardTheme? = null

    // 뷰를 찾기 전에 레이아웃을 먼저 inflate 한다.
    init {
        inflate(context, R.layout.layout_keyboard_feature_clipboard, this)
        orientation = VERTICAL
    }

    private val clipboardRecyclerView: RecyclerView = findViewById(R.id.rv_clipboard)
    private val btnKeyboard: ImageView = findViewById(R.id.btn_clipboard_keyboard)
    private val btnSelect: TextView = findViewById(R.id.btn_clipboard_select)
    private val btnCopy: TextView = findViewById(R.id.btn_clipboard_copy)
    private val btnCut: TextView = findViewById(R.id.btn_clipboard_cut)
    private val btnPaste: TextView = findViewById(R.id.btn_clipboard_paste)
    private val btnClear: TextView = findViewById(R.id.btn_clipboard_clear)
    private val uiLines: Array<View> = arrayOf(
        findViewById(R.id.hr_clipboard),
        findViewById(R.id.hr_clipboard_left),
        findViewById(R.id.hr_clipboard_right),
    )
    // Each Callback listener gets every event in turn, and the order of steps below fixes when it
    // is told about a change relative to the list update.
    val callbacks = EventListenerList<Callback>()

    // 클립데이터와 광고 및 빈 상태 메세지를 위해 Any를 사용
    internal val clipboardList: ArrayList<Any> = arrayListOf<Any>().apply {
        add("")
    }
    internal val clipboardAdapter: LastAdapter = LastAdapter(clipboardList, 4)
    internal val settingPref = SettingPreference.getInstance(context)
    lateinit var mAdSize: AdSize

    private var isAdLoaded = false
    val adView: AdView by lazy {
        AdView(context).apply {
            // The ad unit id is chosen by the stored admin flag of the user.
            adUnitId = if (CredentialPreference.getInstance(context).userIsAdmin) {
                "ca-app-pub-3940256099942544/6300978111"
            } else {
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            }
            // mAdSize is set in the later init block, which runs before this lazy value is first
            // read.
            setAdSize(mAdSize)
        }
    }
    private val blinkAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_blink)
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    init {
        // The context must be a PlayKeyboardService whose contentView is non-null, or the cast or
        // the !! throws. Its width is turned from px to dp.
        val screenWidth = CalculateUtils.px2dp((context as PlayKeyboardService).contentView!!.width.toFloat())
        // The ad width is capped at 400dp minus a 32dp margin. For example, 411dp gives 368 and
        // 360dp gives 328.
        mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, if (screenWidth > 400) 400 - 32 else screenWidth.toInt() - 32)

        // 연령에 따라 타겟팅 광고를 설정한다.
        val birth = CredentialPreference.getInstance(context).userBirth
        val requestConfig = RequestConfiguration.Builder()
        // Users at or above the remarketing age get normal ads. Anyone else gets child-directed
        // treatment and G-rated content only.
        if (CalculateUtils.isOverRemarketingAge(birth)) {
            requestConfig.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        } else {
            requestConfig.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            requestConfig.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
        }
        // The configuration is set before MobileAds.initialize, so it applies to every later ad
        // request.
        MobileAds.setRequestConfiguration(requestConfig.build())
        MobileAds.initialize(context) {}

        // OnClickListener 등록
        listOf(
            btnKeyboard,
            btnSelect, btnCut, btnCopy, btnPaste, btnClear
        ).forEach { it.setOnClickListener(this) }
        // The clear button also takes a long press, because a plain tap only shows a hint and a
        // long press opens the delete dialog.
        btnClear.setOnLongClickListener(this)

        // Recycler knit.
        initRecycler()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun changeAdView(adView: View? = null) {
        // Any existing ad row is replaced in place with one marked as loaded. It holds the loaded
        // view, or null after a failure, so the row stops blinking and stays empty.
        val targetAd = clipboardList.indexOfFirst { it is ThemeRecommendAdViewModel }
        if (targetAd != -1) {
            clipboardList.removeAt(targetAd)
        }
        if (PlayKeyboardService.showAdvertisement) {
            clipboardList.add(targetAd, ThemeRecommendAdViewModel(adView, true))
        }
        clipboardAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun checkItemsExists() {
        // Adds one empty-state row at the end when no ClipItem is left and none is there yet, and
        // removes it once a clip exists, so it never shows twice.
        if (clipboardList.filterIsInstance<ClipItem>().isEmpty()) {
            if (clipboardList.filterIsInstance<EmptyClipboardViewModel>().isEmpty()) {
                clipboardList.add(EmptyClipboardViewModel())
            }
        } else {
            val targetEmpty = clipboardList.indexOfFirst { it is EmptyClipboardViewModel }
            if (targetEmpty != -1) {
                clipboardList.removeAt(targetEmpty)
            }
        }
        clipboardAdapter.notifyDataSetChanged()
    }

    // This is the position right after the header string. With the header at 0 it is 1.
    private val AD_INDEX: Int
        get() {
            val clipAnyIndex =
                clipboardList.indexOfFirst { it is String }
            return (clipAnyIndex + 1)
        }

    private fun initRecycler() {
        clipboardRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        with (clipboardAdapter) {
            // The header row takes the highlight color when the theme has one. The ad-reason link
            // is shown only while ads are enabled and opens a popup for the current theme id.
            map<String, ItemClipdataHeaderBinding>(R.layout.item_clipdata_header) {
                onBind {
                    with(it.binding) {
                        keyboardTheme?.topbar?.textColorHighlighted?.let { tcH ->
                            tvTitle.setTextColor(tcH)
                            tvAdReason.setTextColor(tcH)
                        }
                        tvAdReason.isVisible = PlayKeyboardService.showAdvertisement
                        tvAdReason.paintFlags = tvAdReason.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        tvAdReason.setOnClickListener {
                            ActionKeyboardAnalytics.onClickReasonAdsClick(
                                "Clipboard",
                                settingPref.themeId
                            )
                            AdReasonBannerUtil.getPopup(
                                context as PlayKeyboardService,
                                settingPref.themeId
                            ).show()
                        }
                    }
                }
            }

            // A clip row takes colors from the theme topbar, and each color is applied only when
            // it is set.
            map<ClipItem, ItemClipdataBinding>(R.layout.item_clipdata) {
                onBind {
                    with(it.binding) {
                        keyboardTheme?.topbar?.let {
                            it.contentTextColor?.also { contentTextColor ->
                                tvClipdata.setTextColor(contentTextColor)
                            }
                            it.contentDividerColor?.also { contentDividerColor ->
                                vrClipdata.setBackgroundColor(contentDividerColor)
                            }
                            it.closeIconColor?.also { closeIconColor ->
                                btnClose.drawable.overlay(closeIconColor)
                            }
                        }
                        listContent?.let {
                            // The row is looked up again at click time, because its position may
                            // have moved since binding. After removal the empty state is checked
                            // and then listeners get the deleted item, so they see the list
                            // already updated.
                            btnClose.setOnClickListener { _ ->
                                val index = clipboardList.indexOf(it)
                                if (index != -1) {
                                    clipboardList.remove(it)
                                    clipboardAdapter.notifyItemRemoved(index)
                                    ServiceKeyboardAnalytics.onClipboardDeleteSingleItem()
                                    checkItemsExists()
                                    callbacks.forEach { listener -> listener.onClipItemDeleted(it) }
                                }
                            }
                            tvClipdata.setOnClickListener { _ ->
                                callbacks.forEach { listener -> listener.onClipItemSelected(it) }
                                checkItemsExists()
                            }
                        }
                    }
                }
            }

            // The container size is converted from the banner's dp size to px, so the placeholder
            // takes the same space as the ad that replaces it.
            map<ThemeRecommendAdViewModel, ItemThemeRecommendAdBinding>(R.layout.item_theme_recommend_ad) {
                onBind {
                    with(it.binding) {
                        viewContainerAd.layoutParams.height = CalculateUtils.dpToPx(mAdSize.height)
                        viewContainerAd.layoutParams.width = CalculateUtils.dpToPx(mAdSize.width)
                        listContent?.let { viewModel ->
                            if (viewModel.isLoadComplete) {
                                viewContainerAd.clearAnimation()
                                viewModel.childView?.let { newView ->
                                    if (!(viewContainerAd.children.firstOrNull() is AdView && newView is AdView)) {
                                        viewContainerAd.removeAllViews()
                                        // A view can have only one parent, so the ad is detached
                                        // from any earlier container before it is added.
                                        if (newView.parent != null) {
                                            (newView.parent as? ViewGroup)?.removeView(newView)
                                        }
                                        viewContainerAd.addView(newView)
                                    }
                                }
                            } else {
                                // While the ad is still loading, the container blinks as a
                                // placeholder.
                                viewContainerAd.startAnimation(blinkAnim)
                            }
                        }
                    }
                }
            }

            map<EmptyClipboardViewModel, ItemClipboardNoneBinding>(R.layout.item_clipboard_none) {
                onBind {
                    // With no theme color the text color falls back to 0.
                    it.binding.rvClipboardInfoText.setTextColor(keyboardTheme?.topbar?.contentTextColor ?: 0)
                }
            }
        }
        clipboardAdapter.into(clipboardRecyclerView)
    }

    // 선택, 복사, 잘라내기, 붙여넣기 동작을 콜백으로 전달
    private fun performContextMenuAction(id: Int) {
        callbacks.forEach { listener -> listener.onClickContextMenuAction(id) }
    }

    // A new clip goes right after the header and the ad row if there is one. For example, ["", ad,
    // clipA] gets the new item at 2, above clipA, so the newest clip appears first.
    fun add(item: ClipItem) {
        val adIndex = clipboardList.indexOfFirst { it is ThemeRecommendAdViewModel }
        val plusIndex = if (adIndex == -1) 1 else 2
        clipboardList.add(plusIndex, item)
        clipboardAdapter.notifyItemInserted(plusIndex)
        checkItemsExists()
        // The list scrolls back to the top so the new clip at the head is visible.
        clipboardRecyclerView.scrollToPosition(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadBannerAds(isOn: Boolean) {
        val adIndex = clipboardList.indexOfFirst { it is ThemeRecommendAdViewModel }
        if (!isOn) {
            if (adIndex != -1) {
                clipboardList.removeAt(adIndex)
                clipboardAdapter.notifyDataSetChanged()
            }
            return
        }
        if (adView.isLoading) return
        if ((clipboardList.find { it is ThemeRecommendAdViewModel } as? ThemeRecommendAdViewModel)?.childView != null) {
            return
        }
        if (clipboardList.size == 0) {
            return
        }
        // A placeholder row goes in at AD_INDEX first, so the row blinks while the request runs.
        if (adIndex == -1) {
            clipboardList.add(AD_INDEX, ThemeRecommendAdViewModel())
            clipboardAdapter.notifyDataSetChanged()
        }
        // Each call sets a new listener on the shared AdView, replacing the one before it. Both
        // outcomes go through changeAdView.
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError?) {
                super.onAdFailedToLoad(p0)
                changeAdView(null) // null 로 보냈다면 광고 로드 실패
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                isAdLoaded = true
                changeAdView(adView)
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_clipboard_keyboard -> {
                callbacks.forEach { listener -> listener.onClose() }
            }
            R.id.btn_clipboard_select -> {
                ServiceKeyboardAnalytics.onClipboardSelectAll()
                performContextMenuAction(android.R.id.selectAll)
            }
            R.id.btn_clipboard_copy -> {
                ServiceKeyboardAnalytics.onClipboardCopy()
                performContextMenuAction(android.R.id.copy)
            }
            R.id.btn_clipboard_cut -> {
                ServiceKeyboardAnalytics.onClipboardCut()
                performContextMenuAction(android.R.id.cut)
            }
            R.id.btn_clipboard_paste -> {
                ServiceKeyboardAnalytics.onClipboardPaste()
                performContextMenuAction(android.R.id.paste)
            }
            // A single tap only shows a toast at the bottom. Clearing needs a long press.
            R.id.btn_clipboard_clear -> {
                val toast =
                    Toast.makeText(context, R.string.kbd_clipboard_alert_msg_clear_all, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, 0)
                toast.show()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.btn_clipboard_clear -> {
                // The context must be a PlayKeyboardService for the dialog. Confirming removes
                // only ClipItem rows, so the header and ad rows stay, and then it tells listeners
                // and adds the empty state.
                SimpleKeyboardDialog.Builder(context as PlayKeyboardService)
                        .setMessage(R.string.kbd_clipboard_clear_all_title)
                        .setLeftButton(R.string.btn_delete, true) {
                            if (clipboardList.filterIsInstance<ClipItem>().isNotEmpty()) {
                                // 분석로그 전송
                                ServiceKeyboardAnalytics.onClipboardDeleteAll()

                                // 삭제
                                clipboardList.removeAll { it is ClipItem }
                                clipboardAdapter.notifyDataSetChanged()
                                // 콜백에 전달
                                callbacks.forEach { listener -> listener.onClear() }
                                checkItemsExists()
                            }
                            it.dismiss()
                        }
                        .setRightButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                        .build()
                        .show()
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ClipItem>) {
        // The list is rebuilt as header, then the optional ad at AD_INDEX (1), then the items,
        // then the empty-state row if items is empty. For example, ads on with two items gives
        // ["", ad, item1, item2].
        clipboardList.clear()
        clipboardList.add("")
        if (PlayKeyboardService.showAdvertisement) {
            clipboardList.add(AD_INDEX, ThemeRecommendAdViewModel())
        }
        clipboardList.addAll(items)
        checkItemsExists()
        clipboardAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLiveTheme(liveTheme: LiveTheme) {
        // One color is worked out from the font color and brightness and used for every themed
        // part.
        val fontColor = liveTheme.fontColor
        val setColor =
                LiveThemeManager.setBrightness(fontColor, liveTheme.fontBrightness)

         // Writing into the shared topbar object lets the row bindings pick up the new color when
         // the adapter rebinds. With no keyboardTheme, only the toolbar changes.
         this.keyboardTheme?.topbar?.let {
            it.textColorHighlighted = setColor
            it.contentDividerColor = setColor
            it.contentTextColor = setColor
            it.closeIconColor = setColor
         }
        btnClear.setTextColor(setColor)
        btnKeyboard.setColorFilter(setColor)
        arrayOf(btnSelect, btnCopy, btnPaste, btnCut).forEach {
            it.setTextColor(setColor)
        }
        uiLines.forEach { lineView ->
            lineView.setBackgroundColor(setColor)
        }
        clipboardAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTheme(theme: KeyboardTheme) {
        this.keyboardTheme = theme

        // The toolbar buttons are recolored only when the topbar has a highlight color. Divider
        // lines are recolored whenever a topbar exists, with 0 when no divider color is set.
        theme.topbar?.let { topbar ->
            if (topbar.textColorHighlighted != null) {
                btnClear.setTextColor(topbar.textColorHighlighted ?: 0)
                btnKeyboard.setColorFilter(topbar.textColorHighlighted ?: Color.BLACK)

                val contentTextColor = topbar.contentTextColor ?: 0
                arrayOf(btnSelect, btnCopy, btnPaste, btnCut).forEach {
                    it.setTextColor(contentTextColor)
                }
            }

            val dividerColor = topbar.dividerColor ?: 0
            uiLines.forEach { it.setBackgroundColor(dividerColor) }
        }
        // Rebinding every row applies the new theme to rows that are already shown.
        clipboardAdapter.notifyDataSetChanged()
    }
}
