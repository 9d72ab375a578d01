/*
 * Shows a payment web page in a WebView, using the URL, JWT token, title flag and item id passed
 * as intent extras. initView sets up the WebView, reads the extras, keeps the progress bar and
 * title in step with page loads, and hands non-web links to other apps. It also exposes a
 * JavaScript bridge named "WebViewBridge" for the page to call. On success the page calls
 * clearTossPayment, which logs an analytics event and asks the server to confirm the payment,
 * passing the result to the response and error consumers. On failure it calls failTossPayment,
 * which logs the failure and closes with result code 999.
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.activity.TossPaymentErrorConsumer
import app.ui.activity.TossPaymentResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URISyntaxException
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityWebViewBinding
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.playkeyboard.util.Locales

class TossPaymentsWebViewActivity : BaseBindActivity<ActivityWebViewBinding>(R.layout.activity_web_view) {

    /**
     * These values are read from the intent extras in initView and later used by the bridge
     * callbacks. Any missing extra leaves its default value.
     */
    private var url: String = ""
    private var jwtToken: String = ""
    private var hideCenterTitle: Boolean = false
    /**
     * Sent as item_id in the purchase-success analytics event.
     */
    var skuId: String = ""

    /**
     * The back key steps back through the WebView's page history first. Only when there is no
     * history does the default back handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvWebView.canGoBack()) {
            // If the webview can go back, go back to previous page
            binding.wvWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {

        binding.wvWebView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // When there are no extras, all four fields keep their defaults.
        if (intent != null && intent?.extras != null) {
            url = intent.extras?.getString("url") ?: ""
            jwtToken = intent.extras?.getString("jwtToken") ?: ""
            // getBoolean returns false when the key is absent, so the title is shown unless the
            // caller asks to hide it.
            hideCenterTitle = intent.extras?.getBoolean("hideCenterTitle") ?: false
            skuId = intent.extras?.getString("skuId") ?: ""
        }

        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress arrives as 0–100 and is copied straight into the progress bar.
                binding.pbWebView.progress = newProgress
            }
        }

        binding.wvWebView.loadUrl(url)

        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The page's own title replaces the toolbar title unless hideCenterTitle was
                // passed as true.
                if (!hideCenterTitle && view != null) {
                    binding.titleText.text = view.title
                }

                binding.pbWebView.apply {
                    // Hides the progress bar after each finished load; onPageStarted shows it
                    // again for the next page.
                    AnimationHelper.fadeOut(this, 400, 0)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.pbWebView.visibility = View.VISIBLE
            }

            // Returning false lets the WebView load the URL itself, and returning true means the
            // link was handled here. A null URL, http/https links and javascript: links all stay
            // in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val context = this@TossPaymentsWebViewActivity
                if (url == null) {
                    return false
                }

                if (URLUtil.isNetworkUrl(url) || URLUtil.isJavaScriptUrl(url)) {
                    return false
                }

                val uri = try {
                    Uri.parse(url)
                } catch (exception: Exception) {
                    return false
                }

                return when (uri?.scheme) {
                    "intent" -> {
                        try {
                            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).let {
                                try {
                                    context.startActivity(it)
                                } catch (exception: ActivityNotFoundException) {
                                    if (it.`package`.isNullOrBlank()) {
                                        return false
                                    }

                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${it.`package`}")))
                                }
                            }
                            return true
                        } catch (exception: URISyntaxException) {
                            return false
                        }
                    }
                    else -> {
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            true
                        } catch (exception: Exception) {
                            false
                        }
                    }
                }
            }
        }

        // Bridge methods are called on a WebView background thread, not the main thread. This is
        // why the confirm call below switches its results back to the main thread.
        binding.wvWebView.addJavascriptInterface(object : WebViewBridge {
            @JavascriptInterface
            override fun clearTossPayment(orderId: String, paymentKey: String, amount: Int) {
                val locale = Locales.getLocale(this@TossPaymentsWebViewActivity)
                analyst.logEvent(
                    "user_in_app_toss_purchase_success",
                    mapOf(
                        "item_id" to skuId,
                        "price" to amount,
                        "locale" to locale
                    )
                )

                val preference = CredentialPreference.getInstance()
                // The confirm request runs on the io scheduler. Its success or error is delivered
                // on the main thread to consumers that get this activity, the payment details and
                // the credential preference.
                RxNetworkHelper.getClient().confirmTossPayment(paymentKey, orderId, amount, jwtToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        TossPaymentResponseConsumer(
                            this@TossPaymentsWebViewActivity,
                            paymentKey,
                            orderId,
                            amount,
                            preference
                        ),
                        TossPaymentErrorConsumer(
                            paymentKey,
                            orderId,
                            amount,
                            this@TossPaymentsWebViewActivity,
                            preference
                        )
                    )
                    .also {
                        // The subscription is kept in the base activity's compositeDisposable.
                        compositeDisposable.add(it)
                    }
            }

            @JavascriptInterface
            override fun failTossPayment() {
                val locale = Locales.getLocale(this@TossPaymentsWebViewActivity)
                analyst.logEvent(
                    "user_in_app_toss_purchase_fail",
                    mapOf("locale" to locale)
                )

                // Result code 999 tells the calling screen that the payment failed.
                setResult(999)
                finish()
            }
        }, "WebViewBridge")

        binding.wvWebView.settings.apply {
            setAppCacheEnabled(true)
        }

        // Loads the page now that the client and the bridge are attached.
        binding.wvWebView.loadUrl(url)
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    companion object

    interface WebViewBridge {
        @JavascriptInterface
        fun clearTossPayment(orderId: String, paymentKey: String, amount: Int)

        @JavascriptInterface
        fun failTossPayment()
    }
}
