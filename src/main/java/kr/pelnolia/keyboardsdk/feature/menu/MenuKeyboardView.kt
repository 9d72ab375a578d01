/*
 * Shows a two-column grid of recommended keyboard themes inside the input method's menu. The list
 * is fetched over the network and rebuilt as a flat list: a header, an optional banner ad, the
 * theme cards and a store button, or a header and an error card on failure. getDataFromServer
 * fills themeList through injectData or injectErrorData, and each change to themeList is followed
 * by notifyDataSetChanged on the LastAdapter built over it. Tapping a card runs
 * showThemeBuyDialog, which either passes a theme action to ClientModuleBridge or shows a purchase
 * dialog whose buy action leads to buyTheme, then download, then applyTheme. Network calls run on
 * the io scheduler, deliver on the main thread and stay in compositeDisposable until onDestroy
 * clears them.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.keyboardsdk.BR
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.remote.repo.OTMBody
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendAdBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendErrorBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendHeaderBinding
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendStoreBtnBinding
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ErrorViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendAdViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendHeaderViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendStoreBtnViewModel
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardPmenuAnalytics
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceThemeAnalytics
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.remote.NetworkHelper
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.KeyboardThemePurchaseDialog
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.SimpleKeyboardDialog
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge
import kr.pelnolia.keyboardsdk.util.Locales
import kr.pelnolia.keyboardsdk.util.Toaster
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class MenuKeyboardView : LinearLayout {
    /**
     * Looked up on every access rather than cached, so it only works once the first init block has
     * inflated the layout.
     */
    private val rv_kbd_theme_recommend: RecyclerView get() = findViewById(R.id.rv_kbd_theme_recommend)


    companion object {
        const val TAG = "MenuKeyboardView"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout exists
     * before the second init block calls initRecycler.
     */
    init {
        View.inflate(context, R.layout.layout_keyboard_feature_menu, this)
        this.orientation = VERTICAL
    }

    val settingPref by lazy(SettingPrefProvider(this))

    /**
     * Defaults kept until setTheme or setLiveTheme overwrite them; setTheme keeps bgColor and
     * bgColorPress when the theme leaves those values null.
     */
    private var bgColor: Int = Color.rgb(0xf7, 0xf8, 0xf8)
    private var bgColorPress: Int = Color.rgb(0xdb, 0xdc, 0xe0)
    private var hrColor: Int = Color.rgb(0xf7, 0xf8, 0xf8)
    internal var titleColor: Int = Color.rgb(0x8e, 0x8f, 0x91)
    internal var iconColor: Int = Color.rgb(0x8e, 0x8f, 0x91)

    internal var lastTimeClicked: Long = 0
    private var isAdLoaded = false

    /**
     * Starts with a single header so the grid has a title before any fetch; the runtime class of
     * each item picks both its layout (through the itemAdapter maps) and its span width.
     */
    internal val themeList: ArrayList<Any> = ArrayList<Any>().also {
        it.add(ThemeRecommendHeaderViewModel(iconColor, false, context.getString(R.string.toolbar_menu_today_theme)))
    }
    /**
     * The adapter reads themeList directly, so every mutation must be followed by a notify call;
     * BR.listContent is the binding variable that the click handler later reads back from the
     * holder.
     */
    private val itemAdapter: LastAdapter = LastAdapter(themeList, BR.listContent)
    internal val imageRequestManager: RequestManager by lazy(ImageRequestManagerInitializer)
    /**
     * Guards getDataFromServer against overlapping requests; each exit path there sets it back to
     * false.
     */
    private var isLoading: Boolean = false

    /**
     * Also handed to ThemeDownloadInstallManager in buyTheme, so clearing it in onDestroy stops
     * downloads as well as requests.
     */
    internal val compositeDisposable = CompositeDisposable()

    internal val downloadManager by lazy(DownloadManagerInitializer(this))

    /**
     * Holds the progress dialog shown while a bought theme downloads; a later successful buy and
     * onDestroy both dismiss it.
     */
    internal var popup: SimpleKeyboardDialog? = null

    internal var defaultInterval = 1500
    internal val blinkAnim: Animation by lazy(BlinkAnimInitializer(this))

    /**
     * initRecycler needs themeList and itemAdapter, which are declared above and therefore already
     * initialised here.
     */
    init {
        initRecycler()
        invalidate()
    }

    private fun initRecycler() {
        // The grid has two spans; a theme card takes one, so cards sit two per row, while header,
        // ad, store button and error items take both; a position outside the list yields null and
        // so also gets 2.
        rv_kbd_theme_recommend.layoutManager = GridLayoutManager(context, 2).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (themeList.getOrNull(position)) {
                        is ThemeRecommendViewModel -> 1
                        else -> 2
                    }
                }
            }
        }
        rv_kbd_theme_recommend.setHasFixedSize(false)

        // Each map ties one model class to one layout and binding, so a new item type needs its
        // own map here and, if it should be half width, a rule in the span lookup above.
        itemAdapter.map<ThemeRecommendHeaderViewModel, ItemThemeRecommendHeaderBinding>(R.layout.item_theme_recommend_header) {
            onBind(ThemeHeaderBinder(this@MenuKeyboardView))
        }
        itemAdapter.map<ThemeRecommendViewModel, ItemThemeRecommendBinding>(R.layout.item_theme_recommend) {
            onBind(ThemeRecommendBindAction(this@MenuKeyboardView))
            onRecycle(ThemeRecommendRecycledAction(this@MenuKeyboardView))
            // The model bound to the tapped row is read back from its binding and assumed to be
            // non-null.
            onClick { holder ->
                showThemeBuyDialog(holder.binding.listContent!!)
            }
        }
        itemAdapter.map<ThemeRecommendStoreBtnViewModel, ItemThemeRecommendStoreBtnBinding>(R.layout.item_theme_recommend_store_btn) {
            onBind(StoreButtonBindAction(this@MenuKeyboardView))
        }
        itemAdapter.map<ErrorViewModel, ItemThemeRecommendErrorBinding>(R.layout.item_theme_recommend_error) {
            onBind(ErrorBindAction(this@MenuKeyboardView))
        }
        itemAdapter.map<ThemeRecommendAdViewModel, ItemThemeRecommendAdBinding>(R.layout.item_theme_recommend_ad) {
            onBind(AdBindAction(this@MenuKeyboardView))
        }

        itemAdapter.into(rv_kbd_theme_recommend)
    }

    internal var themeBuyDialog: KeyboardThemePurchaseDialog? = null

    /**
     * Refetches only when the keyboard preference marks the themes as stale or forceRefresh is
     * true; otherwise the current list is left as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun getDataFromServer(forceRefresh: Boolean = false) {

        // Drops a call made while a request is in flight; the network path resets the flag in
        // doFinally, which runs after both success and error.
        if (isLoading) return

        isLoading = true

        (context as PlayKeyboardService).let { service ->

            if(!service.keyboardPreference.isPlkeyThemeNeedToRefresh() && !forceRefresh){
                isLoading = false
                return@let
            }

            // The list is cleared before the connectivity check, so an offline result shows the
            // error card instead of the old themes.
            themeList.clear()
            itemAdapter.notifyDataSetChanged()

            // Offline is reported with isServerError false, which selects the network image and
            // message.
            if (!NetworkHelper.isNetworkConnected(service)) {
                isLoading = false
                injectErrorData(false)
                return@let
            }

            NetworkHelper.getClient().requestRecommendTheme(service.credentialPreference.userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).doFinally {
                    isLoading = false
                }.subscribe({
                    // Only a successful response with a body fills the list and marks the themes
                    // fresh; a successful response without a body leaves the cleared list and the
                    // flag untouched.
                    if (it.isSuccessful()) {
                        it.body()?.let { data ->
                            injectData(data.data)
                            service.keyboardPreference.setPlkeyThemeNeedToRefresh(false)
                        }
                    } else {
                        injectErrorData(true)
                    }
                }, {
                    // A thrown error is shown the same way as an unsuccessful response, with the
                    // server error card.
                    injectErrorData(true)
                }).addTo(compositeDisposable)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun injectData(body: OTMBody) {
        // Falls back to the default header text when the server sends a null or empty title.
        val titleText = if (body.title.isNullOrEmpty()) {
            context.getString(R.string.toolbar_menu_today_theme)
        } else {
            body.title
        }

        themeList.clear()
        // This header passes true where the initial header and the error header pass false.
        themeList.add(ThemeRecommendHeaderViewModel(
            iconColor,
            true,
            titleText
        ))
        // Puts the ad placeholder right after the header, at index 1; because the placeholder
        // already exists, loadBannerAds does not insert a second one.
        if (PlayKeyboardService.showAdvertisement) {
            themeList.add(ThemeRecommendAdViewModel())
            loadBannerAds(PlayKeyboardService.showAdvertisement)
        }

        // With ads on and four themes, the list becomes header at 0, ad at 1, cards at 2 to 5 and
        // store button at 6.
        themeList.addAll(body.recommendThemes.map {
            ThemeRecommendViewModel(it, iconColor)
        })
        themeList.add(ThemeRecommendStoreBtnViewModel())
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the refresh flag back to true, so the next getDataFromServer fetches again even without
     * forceRefresh. It replaces the whole list with a default header and a single error card,
     * which also drops any ad row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun injectErrorData(isServerError: Boolean) {
        (context as PlayKeyboardService).keyboardPreference.setPlkeyThemeNeedToRefresh(true)
        themeList.clear()
        themeList.add(
            ThemeRecommendHeaderViewModel(
                iconColor,
                false,
                context.getString(R.string.toolbar_menu_today_theme)
            )
        )
        themeList.add(
            if (isServerError) {
                ErrorViewModel(
                    R.drawable.img_keyboard_error_server,
                    context.getString(R.string.toolbar_menu_server_error),
                    iconColor
                )
            } else {
                ErrorViewModel(
                    R.drawable.img_keyboard_error_network,
                    context.getString(R.string.toolbar_menu_network_error),
                    iconColor
                )
            }
        )
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the action path from the theme id with a fixed suffix and hands it to
     * ClientModuleBridge.
     */
    private fun openThemeInfo(themeId: String) {
        ClientModuleBridge.openClientWithAction(
            context,
            "theme/$themeId/from_p_menu"
        )
    }

    /**
     * Checks run in order: connectivity, then event cards, then whether the focused editor's
     * package matches the fixed name, then an empty token; only when all of these pass is the
     * profile fetched for the purchase dialog.
     */
    internal fun showThemeBuyDialog(model: ThemeRecommendViewModel) {
        (context as PlayKeyboardService).let { service ->
            val userToken = CredentialPreference.getInstance(context).userToken

            if (!NetworkHelper.isNetworkConnected(service)) {
                Toaster.toast(context, context.getString(R.string.no_response_message))
                return@let
            }

            // Compares the package of the editor currently receiving input with a fixed package
            // name.
            val isPlayKeyboard =
                service.currentInputEditorInfo.packageName == "kr.pelnolia.playkeyboard"

            // Event cards are checked before the package and login checks, so they always use the
            // plain theme action path and the BRAND_THEME label.
            if (model.isEvent) {
                ServiceKeyboardPmenuAnalytics.onUserMoveThemeInfo(model.id, "BRAND_THEME")
                ClientModuleBridge.openClientWithAction(context, "theme/${model.id}")
                return@let
            }

            if (isPlayKeyboard) {
                ServiceKeyboardPmenuAnalytics.onUserMoveThemeInfo(model.id, "IN_APP")
                openThemeInfo(model.id)
                return@let
            }

            if (userToken.isEmpty()) {
                ServiceKeyboardPmenuAnalytics.onUserMoveThemeInfo(model.id, "NOT_LOGGED_IN")
                openThemeInfo(model.id)
                return@let
            }

            // A successful response that carries profile data leads to the dialog; any other
            // response logs a label chosen by isGem and opens the theme page.
            NetworkHelper.getClient().getProfile(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({
                    if (it.isSuccessful() && it.body()?.profileData != null) {
                        themeBuyDialog =
                            KeyboardThemePurchaseDialog.Builder(service).setThemeData(model)
                                .setUserProfile(it.body()!!.profileData)
                                .setThemeBuyButton(ThemeBuyDialogAction(model, this@MenuKeyboardView, userToken))
                                .build()

                        // The safe call lets a null result from build() fall through to the check
                        // below.
                        themeBuyDialog?.animationStyle = R.style.TutorialPopupStyle

                        // A null dialog is logged as GEM_NOT_ENOUGH or CANDY_NOT_ENOUGH according
                        // to isGem, and the theme page is opened instead.
                        if (themeBuyDialog == null) {
                            ServiceKeyboardPmenuAnalytics.onUserMoveThemeInfo(
                                model.id,
                                if (model.isGem) "GEM_NOT_ENOUGH" else "CANDY_NOT_ENOUGH"
                            )
                            openThemeInfo(model.id)
                            return@subscribe
                        }

                        themeBuyDialog?.show(false)

                    } else {
                        ServiceKeyboardPmenuAnalytics.onUserMoveThemeInfo(
                            model.id,
                            if (model.isGem) "GEM_NOT_ENOUGH" else "SERVER_ERROR"
                        )
                        openThemeInfo(model.id)
                        return@subscribe
                    }
                }, {
                    // A failed request only shows a toast and logs the error; no page is opened.
                    Toaster.toast(context, context.getString(R.string.no_response_message))
                    debugLogger.log(it)
                }).addTo(compositeDisposable)
        }
    }

    /**
     * Passing false removes the ad row. Passing true ensures a placeholder exists and starts a
     * load whose callbacks swap the placeholder through changeAdView.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadBannerAds(show: Boolean) {

        // The index is taken before the guards, so the hide path and the insert check both use it.
        val ad_index = themeList.indexOfFirst { it is ThemeRecommendAdViewModel }

        if(!show){
            if(ad_index != -1){
                themeList.removeAt(ad_index)
                itemAdapter.notifyDataSetChanged()
            }
            return
        }

        // Skips when a load is already running, when the ad row already holds a loaded view, or
        // when there is no list to put it in.
        if (adView.isLoading) return
        if (themeList.filterIsInstance<ThemeRecommendAdViewModel>().firstOrNull()?.childView != null) return
        if (themeList.isEmpty()) return

        if(ad_index == -1){
            // AD_INDEX is just after the header, so on a list of header plus cards the ad lands at
            // index 1.
            themeList.add(AD_INDEX, ThemeRecommendAdViewModel())
            itemAdapter.notifyDataSetChanged()
        }

        // Assigning a new listener replaces the previous one, so only the most recent call's
        // callbacks run.
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError?) {
                super.onAdFailedToLoad(error)
                // Failure rebuilds the row with a null view.
                changeAdView(null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                isAdLoaded = true
                changeAdView(adView)
            }
        }

        adView.loadAd(AdRequest.Builder().build())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun changeAdView(view: View? = null) {
        val ad_index = themeList.indexOfFirst { it is ThemeRecommendAdViewModel }

        // The removal does not depend on showAdvertisement, so if ads are turned off before the
        // load finishes, the row simply disappears.
        if (ad_index != -1) {
            themeList.removeAt(ad_index)
        }

        // the ad item is only replaced in place; the list may have been rebuilt without it meanwhile
        if(PlayKeyboardService.showAdvertisement && ad_index != -1){
            themeList.add(ad_index, ThemeRecommendAdViewModel(view, true))
        }

        itemAdapter.notifyDataSetChanged()
    }

    fun dismissBuyDialog(){
        themeBuyDialog?.dismiss()
    }

    /**
     * Writes the settings before notifying the service, so the service reads the new theme id and
     * the cleared expiredDate when it reacts.
     */
    internal fun applyTheme(themeId: String, isFree: Boolean) {
        settingPref.isThemeFree = isFree
        settingPref.setThemeId(themeId)
        settingPref.expiredDate = null

        (context as PlayKeyboardService).let { service ->
            service.notifyPreferenceChanged()
            service.notifyThemeChanged()
            ServiceThemeAnalytics.onUserThemeApply(
                themeId,
                Locales.getCurrenctLocaleTag(context)
            )

            service.contentView?.apply {
                // The confetti only runs when the service's content view contains a KonfettiView;
                // otherwise the theme is applied silently.
                val konfettiView = findViewById<KonfettiView>(R.id.view_konfetti)
                konfettiView?.apply {
                    val particleParty = ParticleSystem(this)
                    particleParty.addColors(
                        ContextCompat.getColor(context, R.color.color_all_main_color),
                        ContextCompat.getColor(context, R.color.color_theme_info_gem_txt_color),
                        ContextCompat.getColor(context, R.color.color_theme_info_cdy_txt_color)
                    )
                    // Bursts 120 particles once, in any direction from 0 to 359 degrees, at speeds
                    // from 1 to 5, with sizes 8 or 12; each lives 3000 ms and fades out.
                    particleParty.setDirection(0.0, 359.0)
                    particleParty.setSpeed(1.0f, 5.0f)
                    // Starts from the centre of the confetti view; for example x 0 and width 1080
                    // gives a horizontal origin of 540.
                    particleParty.setPosition(x + width / 2, y + height / 2)
                    particleParty.addSizes(
                        Size(8),
                        Size(12)
                    )
                    particleParty.setFadeOutEnabled(true)
                    particleParty.addShapes(Shape.Circle, Shape.Square)
                    particleParty.setTimeToLive(3000L)
                    particleParty.burst(120)
                }
            }
        }
    }

    /**
     * On success it closes the dialogs and records the purchase. It then removes any installed
     * copy of the theme and clears the preview id before downloading; ApplyThemeAfterPopupAction
     * receives the id and isFree for the final step.
     */
    internal fun buyTheme(token: String, themeId: String, isFree: Boolean) {
        (context as PlayKeyboardService).let { service ->
            if (!NetworkHelper.isNetworkConnected(service)) {
                Toaster.toast(context, context.getString(R.string.no_response_message))
                return@let
            }
            NetworkHelper.getClient().buyTheme(token, themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccessful()) {
                        themeBuyDialog?.dismiss()
                        popup?.dismiss()

                        ServiceKeyboardPmenuAnalytics.onUserThemeBuy(themeId)

                        service.topBarManager.hideToolbarBuyLayout()
                        // Adds the id to the list returned by the getter, then writes that same
                        // list back through the setter.
                        settingPref.setBuyThemeListInPKMenu(
                            settingPref.buyThemeListInPKMenu.also { list ->
                                list.add(themeId)
                            })
                        // Marks the recommendations as stale so the next getDataFromServer
                        // refetches them after the purchase.
                        service.keyboardPreference.setPlkeyThemeNeedToRefresh(true)

                        PlayThemeManager(context).uninstall(themeId)
                        service.keyboardPreference.setPreviewThemeId("")

                        popup = SimpleKeyboardDialog.Builder(service)
                            .setProgress()
                            .setHideBackground(true)
                            .build()

                        // The progress popup is shown before the download starts and stays up
                        // until the download callback or a later dismiss closes it.
                        popup?.show(false)

                        //download theme resource to file directory
                        ThemeDownloadInstallManager(context, compositeDisposable)
                            .performDownloadAndInstall(
                                themeId,
                                false,
                                token,
                                ApplyThemeAfterPopupAction(this@MenuKeyboardView, themeId, isFree)
                            )
                    } else {
                        // Shows the server's message only when the error body can be parsed;
                        // otherwise nothing is shown.
                        NetworkHelper.parseErrorBody(it.errorBody())?.let { errorResponse ->
                            Toaster.toast(context, errorResponse.message)
                        }
                    }
                }, {
                    Toaster.toast(context, context.getString(R.string.no_response_message))
                    debugLogger.log(it)
                }).addTo(compositeDisposable)
        }
    }

    /**
     * CompositeDisposable.clear disposes the pending calls but leaves the container usable, so the
     * view can make new requests later.
     */
    fun onDestroy() {
        compositeDisposable.clear()
        themeBuyDialog?.dismiss()
        popup?.dismiss()
    }

    /**
     * Computed during construction, so the context must be a PlayKeyboardService whose contentView
     * already has its width. The dp width is capped at 400 and reduced by 32: 411 becomes 400 and
     * then 368, and 360 becomes 328.
     */
    internal val mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        this@MenuKeyboardView.context,
        CalculateUtils.px2dp((context as PlayKeyboardService).contentView!!.width.toFloat())
            .toInt().let { if (it > 400) 400 else it }.run { this - 32 }
    )
    /**
     * One past the first header; with no header, indexOfFirst gives -1 and the result is 0.
     */
    private val AD_INDEX: Int get() = themeList.indexOfFirst { it is ThemeRecommendHeaderViewModel } + 1
    val adView: AdView by lazy(AdViewInitializer(this))

    @SuppressLint("NotifyDataSetChanged")
    fun setTheme(theme: KeyboardTheme) {
        bgColor = theme.topbar?.menu?.backgroundColor ?: bgColor
        bgColorPress = theme.topbar?.menu?.backgroundColorSelected ?: bgColorPress
        theme.topbar?.let { topbar ->
            titleColor = topbar.textColorHighlighted ?: Color.BLACK
            iconColor = topbar.contentTextColor ?: Color.BLACK
            hrColor = topbar.dividerColor ?: Color.BLACK
        }
        themeList.forEach {
            when (it) {
                is ThemeRecommendViewModel -> it.color = iconColor
                is ThemeRecommendHeaderViewModel -> it.color = titleColor
                is ErrorViewModel -> it.color = iconColor
            }
        }
        itemAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLiveTheme(liveTheme: LiveTheme) {
        // Derives a single color from the live theme's font color and brightness and uses it for
        // icons, dividers and titles. Unlike setTheme, headers here receive iconColor.
        iconColor = LiveThemeManager.setBrightness(liveTheme.fontColor, liveTheme.fontBrightness)
        hrColor = iconColor
        titleColor = iconColor

        themeList.forEach {
            when (it) {
                is ThemeRecommendViewModel -> it.color = iconColor
                is ThemeRecommendHeaderViewModel -> it.color = iconColor
                is ErrorViewModel -> it.color = iconColor
            }
        }
        itemAdapter.notifyDataSetChanged()
    }
}
