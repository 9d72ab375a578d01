/*
 * Drives in-app purchases of cash items through the Play Billing client and reports the outcomes
 * to a BillingCallback. Construction opens the billing connection. Once setup succeeds, it asks
 * for details of every InAppCashItems SKU, and launchPurchaseFlow only starts a flow after
 * skuDetailsList holds those details. A completed purchase arrives at onPurchasesUpdated and is
 * consumed through InAppConsumeListener, and verifyPurchase sends its token to the server either
 * as a gift or as a plain charge. Network subscriptions are collected in autoDisposable, which is
 * tied to the given lifecycle, and release must be called to dismiss dialogs and end the
 * connection.
 */
package kr.pelnolia.playkeyboard.common.func.billing

import android.app.Activity
import app.billing.ClearPlayAppAction
import app.billing.ConsumeSuccessListener
import app.billing.GiftPurchaseErrorConsumer
import app.billing.GiftPurchaseResponseConsumer
import app.billing.InAppConsumeListener
import app.billing.InAppPurchaseErrorConsumer
import app.billing.InAppPurchaseResponseConsumer
import app.billing.SkuDetailsListener
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Currency
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionChargeAnalytics
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.func.cs.CSReporter
import kr.pelnolia.playkeyboard.common.func.rx.AutoDisposable
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleErrorDialog
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class PlayCashBillingManager(
    val activity: Activity,
    val lifecycle: androidx.lifecycle.Lifecycle,
    val listener: BillingCallback
) : PurchasesUpdatedListener {
    /**
     * Lazy, so the container is created and bound to the lifecycle on first use, not at
     * construction.
     */
    val autoDisposable: AutoDisposable by lazy { AutoDisposable().apply { bindTo(lifecycle) } }
    lateinit var billingClient: BillingClient
    /**
     * Read by launchPurchaseFlow, consumeUnconsumedPurchases and formatPrices; while it is empty,
     * the first two do nothing and formatPrices reports an empty map.
     */
    var skuDetailsList: MutableList<SkuDetails> = mutableListOf()
    val credentialPreference = CredentialPreference.getInstance()
    var errorDialog: ErrorDialog? = null
    var simpleErrorDialog: SimpleErrorDialog? = null
    /**
     * Set only while the synchronous part of consumeUnconsumedPurchases runs; the consume
     * callbacks it schedules may finish after the flag is cleared again.
     */
    var isConsuming = false

    init {
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // Because setListener(this) is used above, every purchase update from this client reaches
        // onPurchasesUpdated on this instance.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val skuList = ArrayList<String>()
                    // Requests one SKU per enum entry, in declaration order, as one-time in-app
                    // products.
                    skuList.addAll(InAppCashItems.values().map { it.skuId })
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP)
                        .build()
                    billingClient.querySkuDetailsAsync(skuDetailsParams, SkuDetailsListener(this@PlayCashBillingManager))
                }
            }
        })
    }

    fun verifyPurchase(billingResult: BillingResult, purchase: Purchase) {
        // The purchase token is the value sent to the server under this name, on both the gift
        // path and the charge path.
        val nickname = purchase.purchaseToken
        val userProfile = UserUtil.userProfile
        // The gift path is taken only when gift info is present and no user is logged in;
        // otherwise the purchase is credited to the current account.
        if (PlayApplication.instance.giftInfo.isNotEmpty() && !UserUtil.isLoggedIn()) {
            // The gift string is slash-separated and needs at least four parts, since parts 3 and
            // 2 are read below; with fewer, IndexOutOfBoundsException is thrown before any request
            // is sent.
            val giftOffer: List<String> = PlayApplication.instance.giftInfo.split("/")
            RxNetworkHelper.getClient().requestGooglePurchaseGift(
                nickname,
                purchase.skus[0],
                giftOffer[3],
                giftOffer[2]
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ClearPlayAppAction.INSTANCE)
                .subscribe(
                    GiftPurchaseResponseConsumer(purchase, this, giftOffer, billingResult, nickname), GiftPurchaseErrorConsumer(nickname, purchase, giftOffer, this)
                ).let { autoDisposable.add(it) }
        } else {
            // Only the first SKU of the purchase is sent to be charged.
            RxNetworkHelper.getClient().chargeWithPurchase(
                nickname,
                purchase.skus[0]
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    InAppPurchaseResponseConsumer(purchase, this, userProfile, billingResult, nickname), InAppPurchaseErrorConsumer(nickname, purchase, this)
                ).let { autoDisposable.add(it) }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK code with a null or empty list is handled as a failure by the else branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
            // Each purchase is consumed first, and InAppConsumeListener receives this manager and
            // the purchase for whatever follows the consume.
            purchases.forEach { purchase ->
                billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), (InAppConsumeListener(this, purchase))
                )
            }
        } else {
            // Every non-success path logs the failure and calls onPurchaseFailed before choosing a
            // dialog. A code not matched below, such as USER_CANCELED, still notifies the listener
            // but shows nothing.
            ServicePurchaseAnalytics.logInAppPurchaseFail(Locales.getLocale(activity), billingResult.responseCode)
            val responseCode = billingResult.responseCode
            listener.onPurchaseFailed()
            when (responseCode) {
                // Offers a close button and a report button that opens the FAQ report; both
                // buttons log the response code.
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    // service is temporarily unavailable
                    simpleErrorDialog = SimpleErrorDialog.Builder(activity)
                            .setTitle(R.string.purchase_error_title)
                            .setIconRes(2131231408)
                            .setMessage(R.string.purchase_error_ignorance)
                            .setDetail(R.string.purchase_error_ignorance_2)
                            .setRightButton(kr.pelnolia.keyboardsdk.R.string.btn_close, true) { dialog ->
                                ActionChargeAnalytics.logChargeErrorClose(responseCode)
                                dialog.dismiss()
                            }
                            .setLeftButtonWithDefaults(R.string.btn_request_report) { dialog ->
                                analyst.logEvent("user_charge_error_feedback_click", hashMapOf<String, Any>("value" to responseCode))
                                CSReporter().reportFaq("")
                                dialog.dismiss()
                            }
                            .build()
                            .apply { show(true) }
                }
                // These two codes get a close-only dialog with the incompatibility message.
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    // charge is not available
                    simpleErrorDialog = SimpleErrorDialog.Builder(activity)
                            .setTitle(R.string.purchase_error_title)
                            .setIconRes(R.drawable.pic_payment_gray)
                            .setMessage(R.string.purchase_error_incompatibility)
                            .setLeftButtonWithDefaults(kr.pelnolia.keyboardsdk.R.string.btn_close, true) { dialog ->
                                ActionChargeAnalytics.logChargeErrorClose(responseCode)
                                dialog.dismiss()
                            }
                            .build()
                            .apply { show(true) }
                }
                // The dialog layout matches the previous branch, but the message is the network
                // one.
                BillingClient.BillingResponseCode.ERROR -> {
                    // general error
                    simpleErrorDialog = SimpleErrorDialog.Builder(activity)
                            .setTitle(R.string.purchase_error_title)
                            .setIconRes(R.drawable.pic_payment_gray)
                            .setMessage(R.string.purchase_error_network)
                            .setLeftButtonWithDefaults(kr.pelnolia.keyboardsdk.R.string.btn_close, true) { dialog ->
                                ActionChargeAnalytics.logChargeErrorClose(responseCode)
                                dialog.dismiss()
                            }
                            .build()
                            .apply { show(true) }
                }
                else -> {
                    // other
                }
            }
        }
    }

    /**
     * Launches the purchase flow for the given SKU
     */
    fun launchPurchaseFlow(skuId: String) {
        // check if sku details were already loaded
        if (skuDetailsList.isNotEmpty()) {
            // The toast appears only when the user agreed to marketing; the purchase goes ahead
            // either way.
            if (UserUtil.userProfile.isMarketingAgreed) {
                Toaster.toast(activity, activity.getString(R.string.admin_toast_message))
            }
            // Runs before the flow so that owned, unconsumed items of the known SKUs get consumed.
            // The consumes are asynchronous and are not awaited before launchBillingFlow.
            consumeUnconsumedPurchases()
            // first throws NoSuchElementException when skuId is not among the loaded details, so
            // callers must pass an ID that was queried and returned.
            val flow = skuDetailsList.first { it.sku == skuId }
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(flow)
                .build()
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    fun consumeUnconsumedPurchases() {
        if (isConsuming) {
            return
        }
        isConsuming = true
        // Only purchases whose first SKU is among the loaded details are consumed; any other
        // purchase owned by the account is left untouched.
        if (skuDetailsList.isNotEmpty()) {
            val skus = ArrayList<String>()
            skus.addAll(skuDetailsList.map { it.sku })
            // queryPurchases returns its result synchronously, so the list is complete before
            // filtering starts.
            val itemsResult: Purchase.PurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            var items: MutableList<Purchase>? = itemsResult.purchasesList
            if (!items.isNullOrEmpty()) {
                items = items!!.filter { skus.contains(it.skus[0]) }.toMutableList()
                items.forEach { purchase ->
                    billingClient.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), (ConsumeSuccessListener(this, purchase))
                    )
                }
            }
        }
        isConsuming = false
    }

    /**
     * Call this once the host is finished; after endConnection, this instance's client cannot be
     * used again.
     */
    fun release() {
        errorDialog?.reset()
        simpleErrorDialog?.dismiss()
        billingClient.endConnection()
    }

    /**
     * Builds a SKU-to-price map in skuDetailsList order, formatting amounts in the default locale
     * with the given currency. Currency.getInstance throws IllegalArgumentException for an unknown
     * code.
     */
    fun formatPrices(currencyCode: String, discount: Double) {
        val prices = LinkedHashMap<String, String>()
        NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(currencyCode)
        }.let { format ->
            skuDetailsList.forEach { details ->
                var formattedPrice: String = format.format(details.priceAmountMicros * 0.000001)
                // The discount is a fraction: 0.2 on 1200.0 shows 960.0, with the original price
                // struck through above it as HTML that the listener must render.
                if (discount > 0) {
                    val discountedPrice = format.format((1 - discount) * details.priceAmountMicros * 0.000001)
                    formattedPrice = "<small><font color=\"#919299\"><del>${formattedPrice}</del></font></small><br/><font color=\"#ff417d\">${discountedPrice}</font>"
                }
                prices[details.sku] = formattedPrice
            }
        }

        consumeUnconsumedPurchases()
        // The percentage is truncated toward zero: 0.2 gives 20, and 0.155 gives 15.
        listener.onPricesLoaded(prices, (discount * 100).toInt())
    }

    /**
     * onPurchaseFailed and onPricesLoaded are invoked in this class; onPurchaseResult carries a
     * response code together with the matching cash item.
     */
    interface BillingCallback {
        fun onPurchaseFailed()
        fun onPricesLoaded(prices: Map<String, String>, discountPercentage: Int)
        fun onPurchaseResult(billingResponseCode: Int, inAppCashItem: InAppCashItems)
    }

    /**
     * Maps each cash pack to its product ID; fromSku maps a purchase SKU back to its entry.
     */
    enum class InAppCashItems(val skuId: String) {
        CANDY_500("new_candy_500"),
        CANDY_1100("new_candy_1100"),
        CANDY_3000("new_candy_3000"),
        CANDY_5400("new_candy_5400"),
        CANDY_10500("new_candy_10500"),
        CANDY_21000("new_candy_21000"),
        GEM_5(""),
        GEM_10(""),
        GEM_15(""),
        GEM_30(""),
        GEM_50(""),
        GEM_100(""),
        GEM_250("");

        fun isGem(): Boolean {
            // Checks the second underscore-separated part: "new_candy_500" splits into new, candy
            // and 500, so the result is false.
            return skuId.split('_').getOrNull(1) == "gem"
        }

        fun getAmount(): Int {
            // Reads the third part as the amount: "new_candy_1100" gives 1100. An ID with fewer
            // than three parts throws IndexOutOfBoundsException, and a non-numeric third part
            // throws NumberFormatException.
            return skuId.split('_')[2].toInt()
        }

        companion object {
            fun fromSku(search: String): InAppCashItems {
                val item = values().firstOrNull { it.skuId == search }
                // An unknown SKU throws IllegalArgumentException with this message rather than
                // returning null.
                requireNotNull(item) { "No InAppCashItems with value $search" }
                return item
            }
        }
    }


}
