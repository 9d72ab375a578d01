/*
 * Shows the store as a remote web page in a WebView and builds the native screen around it: the
 * toolbar menu, pull-to-refresh, analytics, a weekly marketing-consent popup and the claiming of a
 * pending gift link. initView drives the setup. It loads the logo and the page, then either shows
 * the consent dialog or goes straight to receivePresent, so a gift claim waits for the popup's
 * answer. The page calls back into native code through the object registered as WebViewBridge,
 * whose token method reads currentPageHost, which onPageStarted keeps current. A network callback
 * registered at the end of initView reloads the page when connectivity appears, and onDestroy
 * unregisters it.
 */
package kr.pelnolia.playkeyboard.store.main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.view.children

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import app.rx.noop.store.CategoryClickAnalyticsRunnable
import app.rx.noop.store.LoadEventConfigCallable
import app.rx.noop.store.LoadWebViewRunnable
import app.rx.noop.store.RefreshStoreListener
import app.rx.noop.store.ResetApplicationStringAction
import app.rx.noop.store.ApplyDefaultFontRunnable
import app.rx.noop.store.StoreErrorConsumer
import app.rx.noop.store.StoreErrorConsumerTwo
import app.rx.noop.store.StoreErrorLogConsumer
import app.rx.noop.store.StoreLoadErrorConsumer
import app.rx.noop.store.StoreResponseConsumer
import app.rx.noop.store.StoreResponseConsumerTwo
import app.rx.noop.store.StoreScrollRefreshToggler
import app.rx.noop.store.StoreUnitConsumer
import app.rx.noop.store.ThemeGiftReceiveConsumer
import app.rx.noop.store.ApplyStoreFontRunnable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceNotificationAnalytics
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseNotificationTopic
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleGiftDialog
import kr.pelnolia.playkeyboard.databinding.FragmentStoreBinding
import kr.pelnolia.playkeyboard.store.gift.activity.GiftActivity
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.RecommendThemeListViewModel
import kr.pelnolia.playkeyboard.store.main.ui.viewmodel.TopThemeListViewModel
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.util.WebViewUtil


import helpers.CommonHelpers

class StoreFragment : BaseBindFragment<FragmentStoreBinding>(R.layout.fragment_store) {

    override fun getScreenName(): String? = null

    private val screenName = "StoreFragment"
    /**
     * Lazy because requireContext() throws until the fragment is attached; its first use is in
     * initView.
     */
    private val appPref by lazy { ApplicationPreference.getInstance(requireContext()) }
    /**
     * Created lazily for the same reason; onStart and onStop forward the fragment lifecycle to
     * this manager.
     */
    val imageRequestManager: RequestManager by lazy { Glide.with(this) }

    private val recommendThemeList = arrayListOf<RecommendThemeListViewModel>()
    private val recommendThemeAdapter = LastAdapter(recommendThemeList, 4)
    private val topThemeList = arrayListOf<TopThemeListViewModel>()
    private val topThemeAdapter = LastAdapter(topThemeList, 4)

    /**
     * Handler() with no arguments binds to the looper of whichever thread first reads this
     * property.
     */
    private val categorySelectHandler by lazy {
        Handler()
    }

    /**
     * Stays true until a tab other than position 0 is selected and never becomes true again; while
     * it is true, selections post no analytics.
     */
    private var isFirstTabSelection = true
    /**
     * Fixed when the fragment is constructed and only used in the rank page path, e.g. "ko" on a
     * Korean locale.
     */
    private val languageCode = if (Locales.isKorean()) "ko" else "en"

    private val tabSelectListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Example: tab 0 and then tab 2 are selected. The first call keeps the flag true
                // and logs nothing, the second clears it, and every later selection is logged,
                // including tab 0.
                if (isFirstTabSelection && (tab?.position ?: 0) != 0) {
                    isFirstTabSelection = false
                }
                tab?.view?.children?.forEach { view ->
                    if (view is TextView) {
                        if (!isFirstTabSelection) {
                            // The analytics runs after 1000 ms. onTabUnselected clears all pending
                            // callbacks, so leaving a tab within a second drops its log.
                            categorySelectHandler.postDelayed(CategoryClickAnalyticsRunnable(view), 1000L)
                        }
                        view.post(ApplyDefaultFontRunnable(view))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.children?.forEach { view ->
                    if (view is TextView) {
                        // Removes every pending message on the handler, not only the one for this
                        // tab.
                        categorySelectHandler.removeCallbacksAndMessages(null)
                        view.post(ApplyStoreFontRunnable(view, this@StoreFragment))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }

    /**
     * Claims the gift stored in PlayApplication.giftLink, if there is one. When
     * requireLoginForResult returns false, onActivityResult calls this method again after a
     * successful login.
     */
    fun receivePresent() {
        if (PlayApplication.instance.giftLink.isEmpty()) {
            return
        }
        if (!UserUtil.requireLoginForResult(this, LOGIN_REQUEST_CODE)) {
            return
        }

        val presentLink = PlayApplication.instance.giftLink
        // The third "/"-separated segment is sent as the id, e.g. "a/b/c" sends "c". doFinally
        // runs ResetApplicationStringAction after success, error or disposal.
        val disposable = RxNetworkHelper.getClient().receiveGiftTheme(presentLink.split("/")[2])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(ResetApplicationStringAction.instance)
            .subscribe(ThemeGiftReceiveConsumer(this), StoreLoadErrorConsumer(this))
        // Added to the base class's autoDisposable container instead of being held in a field
        // here.
        autoDisposable.add(disposable)
    }

    /**
     * Reloads the store page with categoryName as the customPosition query parameter.
     */
    fun loadCategory(categoryName: String) {
        loadWebView(categoryName)
    }

    fun scrollToTop() {
        bindingHolder.withBinding {
            webView.scrollTo(0, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login started from receivePresent comes back here; a cancelled login (no RESULT_OK)
        // does nothing.
        if(requestCode== LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            receivePresent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Either dialog may still be null; both are dismissed so that neither outlives the
        // fragment.
        simpleDialog?.dismiss()
        giftDialog?.dismiss()

        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered, so the flag set at the end of initView guards this call.
        if (isNetworkCallbackRegistered) {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isNetworkCallbackRegistered = false
        }
    }

    private var simpleDialog: SimpleDialog? = null

    @Volatile
    private var currentPageHost: String? = null
    var giftDialog: SimpleGiftDialog? = null

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view only while MainActivity is alive and this fragment is its primary
        // navigation fragment.
        if (MainActivity.isActivityAlive && MainActivity.activityRef.get()?.supportFragmentManager?.primaryNavigationFragment == this) {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        this.imageRequestManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        this.imageRequestManager.onStop()
    }

    /**
     * Configures the WebView, its clients and the JavaScript bridge, then loads the store page.
     * initView, loadCategory and the network callback all call this, so each call applies the
     * settings again and re-registers the bridge under the same name.
     */
    fun loadWebView(customPosition : String = "") {
        bindingHolder.withBinding {
            webView.settings.apply {
                javaScriptEnabled = true
                useWideViewPort= true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                allowContentAccess = true
                // LOAD_NO_CACHE makes every load fetch the page from the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            webView.settings.setAppCacheEnabled(true)
            webView.isHorizontalScrollBarEnabled = false
            webView.isVerticalScrollBarEnabled = false
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Remembers the host of the page now loading; getUserToken checks it before
                    // handing out the token.
                    currentPageHost = url?.let { Uri.parse(it).host }

                    // Stops the pull-to-refresh spinner as soon as a page starts, and shows the
                    // view again in case an earlier main-frame error hid it.
                    refreshLayout.isRefreshing = false

                    webView.visibility = View.VISIBLE
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only a failure of the page itself hides the view and shows the network error
                    // dialog; failed subresources such as images or scripts are ignored.
                    if (request?.isForMainFrame == true) {
                        view?.visibility = View.GONE
                        ErrorDialog.getInstance(requireContext()).setNetworkError(false).show()
                    }
                }
            }

            // View.setOnScrollChangeListener exists only from API 23; on older devices
            // pull-to-refresh is switched off instead.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                webView.setOnScrollChangeListener(
                    StoreScrollRefreshToggler(this)
                )
            }else{
                refreshLayout.isEnabled = false
            }

            // Scripts on the page reach this object as window.WebViewBridge; its
            // @JavascriptInterface methods run on a WebView background thread, not the UI thread.
            webView.addJavascriptInterface(object : WebViewActivity.WebViewBridge {
                @JavascriptInterface
                override fun event(event: String) {
                    // Hands the page's action string to PlayInAppActionHandler.
                    PlayInAppActionHandler.handleAction(requireContext(), event)
                }

                @JavascriptInterface
                override fun firebaseEvent(eventName: String, jsonString: String) {

                    eventName + jsonString

                    WebViewActivity.WebViewBridge.logFirebaseEvent(eventName, jsonString)
                }

                @JavascriptInterface
                override fun getUserToken(): String {
                    // Returns an empty string unless the last page started in this WebView is on
                    // the store host, so pages on other hosts get no user token.
                    if (currentPageHost != "webview.store-app.example") {
                        return ""
                    }
                    return UserUtil.userProfile.token
                }

                @JavascriptInterface
                override fun doneActionBrandTheme(themeId: String) {
                }

                @JavascriptInterface
                override fun refreshCash() {
                    // Posts a cash refresh event onto RxBus through CommonHelpers.
                    CommonHelpers.postRefreshCashEvent(false, 1, RxBus)
                }

                @JavascriptInterface
                override fun share(data: String) {
                    // Wraps a plain-text ACTION_SEND intent in a chooser titled with the common
                    // share string.
                    Intent().let {
                        it.action = Intent.ACTION_SEND
                        it.putExtra(Intent.EXTRA_TEXT, data)
                        it.type = "text/plain"
                        startActivity(Intent.createChooser(it, resources.getText(R.string.msg_common_share)))
                    }
                }
            }, "WebViewBridge")

            // An empty customPosition loads the base store page. Otherwise the value is appended
            // as a query parameter, e.g. loadCategory("sale") ends with ?customPosition=sale.
            webView.loadUrl(
                if(customPosition.isNullOrEmpty()){
                    "https://webview.store-app.example/app-store"
                }else{
                    "https://webview.store-app.example/app-store?customPosition=$customPosition"
                }
            )
        }
    }

    /**
     * Runs the screen setup in this order: logo, store page, consent popup or gift claim, event
     * config load, toolbar menu, pull-to-refresh and network callback.
     */
    override fun initView() {
        // DiskCacheStrategy.DATA caches the logo's source data, and IMMEDIATE puts this request
        // ahead of other queued Glide requests.
        this.imageRequestManager
            .load(R.drawable.ic_store_logo)
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this.withBinding(null).leftIcon)

        // The page starts loading before the consent check, so it keeps loading while the popup is
        // open.
        loadWebView()

        // Ask for marketing notification consent at most once a week
        if (System.currentTimeMillis() - appPref.prefs.getLong("lastNotificationPopupShowing", 0L) < ONCE_A_WEEK_MILLISECONDS) {
            // The stored time defaults to 0, so the first run always reaches the popup check.
            // Within 604,800,000 ms of the last showing, the popup is skipped and the gift is
            // claimed at once.
            receivePresent()
        } else {
            val notificationServiceImpl = NotificationServiceImpl(requireContext())

            // An already subscribed marketing topic also skips the popup. The cast assumes
            // getMarketingTopic returns a FirebaseNotificationTopic.
            if (!(notificationServiceImpl.getMarketingTopic() as FirebaseNotificationTopic).isSubscribed) {
                // Today's date in the default locale's medium style, shown in whichever toast the
                // chosen button triggers.
                val date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(Date())

                // Saved before the dialog is shown, so closing it without pressing either button
                // still counts toward the weekly limit.
                appPref.editor.putLong("lastNotificationPopupShowing", System.currentTimeMillis())
                appPref.editor.apply()

                // Both buttons follow the same order: tell the server if the user is logged in,
                // show a toast, log the change, store the choice, claim any pending gift, then
                // dismiss.
                simpleDialog = SimpleDialog.Builder(requireContext())
                    .apply { wide = true }
                    .apply { iconRes = R.drawable.ic_notification_pr }
                    .setMessage(R.string.msg_main_alert_notification)
                    .setLeftButton(R.string.txt_common_no, false) {
                        // Consent is sent to the server only for logged-in users; the local
                        // preference is stored either way.
                        if (UserUtil.isLoggedIn()) {
                            val disposable = RxNetworkHelper.getClient().setMarketingConsent(false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(StoreResponseConsumer.INSTANCE, StoreErrorConsumer.INSTANCE)
                            autoDisposable.add(disposable)
                        }

                        Toaster.toast(
                            requireContext(),
                            getString(
                                R.string.marketing_notification_toast_decline,
                                date
                            )
                        )
                        ServiceNotificationAnalytics.logMarketingChange(false)
                        appPref.setNotificationPopup(false)
                        receivePresent()
                        it.dismiss()
                    }
                    .setRightButton(R.string.txt_common_yes, true) {
                        if (UserUtil.isLoggedIn()) {
                            val disposable = RxNetworkHelper.getClient().setMarketingConsent(true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(StoreResponseConsumerTwo.INSTANCE, StoreErrorConsumerTwo.INSTANCE)
                            autoDisposable.add(disposable)
                        }

                        // Only the yes path touches the topic, subscribing the device to it here.
                        notificationServiceImpl.getMarketingTopic().subscribe()

                        Toaster.toast(
                            requireContext(),
                            getString(
                                R.string.marketing_notification_toast_agree,
                                date
                            )
                        )
                        ServiceNotificationAnalytics.logMarketingChange(true)
                        appPref.setNotificationPopup(true)
                        receivePresent()
                        it.dismiss()
                    }
                    .build().apply {
                        // Keeps the built dialog so onDestroy can dismiss it.
                        simpleDialog = this
                        show(false)
                    }
            } else {
                receivePresent()
            }
        }

        // Runs LoadEventConfigCallable with this fragment on an IO thread; the result goes to
        // StoreUnitConsumer on the main thread and any error goes to StoreErrorLogConsumer.
        val snowDisposable = SingleFromCallable(
            LoadEventConfigCallable(
                this
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StoreUnitConsumer.INSTANCE, StoreErrorLogConsumer.instance)
        autoDisposable.add(snowDisposable)

        bindingHolder.withBinding {
            toolbar.inflateMenu(R.menu.menu_store)
            // Returning true marks the click as handled; unknown items fall back to the fragment's
            // onOptionsItemSelected.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    // Logs the click and opens GiftActivity.
                    R.id.menu_item_recharge_play_corn -> {
                        analyst.logEvent("user_store_my_prst_click")
                        startActivity(
                            Intent(
                                requireContext(),
                                GiftActivity::class.java
                            )
                        )
                        true
                    }

                    // Logs the search click and opens ThemeSearchActivity.
                    R.id.menu_item_my_music_album -> {
                        analyst.logEvent("user_store_search_click")
                        startActivity(
                            Intent(
                                requireContext(),
                                ThemeSearchActivity::class.java
                            )
                        )
                        true
                    }
                    R.id.menu_item_store_rank -> {

                        // The rank URL is built from languageCode and the user's id, e.g.
                        // /en/rank?_id=42 on a non-Korean device.
                        WebViewUtil.openWebView(requireContext(),"https://web.store-app.example/$languageCode/rank?_id=${UserUtil.userProfile.id}")
                        true
                    }
                    else -> super@StoreFragment.onOptionsItemSelected(it)
                }
            }

            refreshLayout.setColorSchemeResources(R.color.yellow)
            // RefreshStoreListener receives this fragment and handles the pull gesture.
            refreshLayout.setOnRefreshListener(
                RefreshStoreListener(
                    this@StoreFragment
                )
            )
        }

        val cm = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        // A request with several transport types matches any network that has one of them: Wi-Fi,
        // cellular, Bluetooth or Ethernet.
        cm.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build(),
            networkCallback
        )
        // Tells onDestroy that there is a callback to unregister.
        isNetworkCallbackRegistered = true
    }

    private var isNetworkCallbackRegistered = false

    // Reloads the store page on the main thread whenever a network becomes available
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Callbacks arrive on a ConnectivityManager thread, so the reload is posted to the main
        // looper before the WebView is touched. A matching network already up at registration also
        // triggers this method, so the page loads once more right after initView.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Handler(Looper.getMainLooper()).post(LoadWebViewRunnable(this@StoreFragment))
        }
    }

    companion object {

        /**
         * 7 days × 24 h × 60 min × 60 s × 1000 ms = 604,800,000 ms.
         */
        private const val ONCE_A_WEEK_MILLISECONDS = 604800000L
        /**
         * Matched in onActivityResult to resume receivePresent after login.
         */
        private const val LOGIN_REQUEST_CODE = 1001
    }
}
