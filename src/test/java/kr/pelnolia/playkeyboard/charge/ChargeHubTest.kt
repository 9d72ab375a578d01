package kr.pelnolia.playkeyboard.charge

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import com.android.billingclient.api.BillingClient
import org.robolectric.Robolectric
import android.webkit.WebView
import kr.pelnolia.playkeyboard.common.ui.activity.TossPaymentsWebViewActivity
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.charge.main.fragment.CashChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.FreeChargeRewardDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemCreateDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.GemstoneBoxDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateCompleteDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.PirateDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PayContinueBottomSheet
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.databinding.ItemCashChargeNoticeBinding
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The charge jobs that start with an ad, from MainActivity's charge tab, as a signed-up user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class ChargeHubTest {
    private lateinit var token: String

    private fun post(path: String, form: String = "", method: String = "POST"): JSONObject {
        val c = URL(StartedApp.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.setRequestProperty("Authorization", if (::token.isInitialized) token else "")
        c.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText())
    }

    private fun profile() = post("auth/get-profile").getJSONObject("data")

    /** Signs up on the server, stores the profile as the app's login does, then opens the charge tab. */
    fun chargeTab(birth: String = ""): ChargeFragment {
        token = post("auth/register", "type=google&token=hub-${System.nanoTime()}").getString("data")
        if (birth.isNotEmpty()) post("auth/user/" + profile().getString("_id"), "birth=$birth", "PUT")
        UserUtil.setUserProfile(CompositeDisposable(), token = token, deviceId = "hub-device", birth = birth, doSave = true)
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        RegisterPreference.getInstance().prefs.edit().putBoolean("register_done", true).commit() // the sign-up's profile steps done
        val main = StartedApp.mainActivity()
        StartedApp.idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) != null }
        main.bottomNavigationView.selectedItemId = R.id.navigation_charge
        StartedApp.idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) is ChargeFragment }
        val charge = main.supportFragmentManager.findFragmentById(R.id.main_container) as ChargeFragment
        StartedApp.idleUntil { charge.binding?.titleText?.text?.toString() == "5" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the rows' double-tap guard
        return charge
    }

    private fun free(charge: ChargeFragment) = charge.childFragmentManager.findFragmentByTag("f0") as FreeChargeTabFragment

    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a free item's row; its reward ad plays to the end and the server's answer opens the item's game. */
    fun tapFreeRow(charge: ChargeFragment, item: ChargeItem.FreeItemAttribute) {
        val free = free(charge)
        row(free.binding!!.recyclerView, free.items.indexOfFirst { (it as? ChargeItem)?.freeItemAttribute == item }).performClick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : DialogFragment> dialog(charge: ChargeFragment, tag: String): T {
        StartedApp.idleUntil { (charge.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return charge.childFragmentManager.findFragmentByTag(tag) as T
    }

    /** C1: the hub's cash tab is named by the Remote Config default for the device's language. */
    @Test
    fun cashTabShowsItsName() {
        assertEquals("캐시 상점", chargeTab().binding!!.tabLayout.getTabAt(1)!!.text.toString())
    }

    /** C4: a free item's row plays its reward ad, and the server's grant opens the item's game. */
    @Test
    fun freeRowsAdOpensItsGame() {
        val charge = chargeTab()
        tapFreeRow(charge, ChargeItem.FreeItemAttribute.ROULETTE)
        val roulette = dialog<RouletteDialog>(charge, ChargeItem.FreeItemAttribute.ROULETTE.id)
        assertTrue(roulette.dialog!!.isShowing)
    }

    /** C7: the gemstone box's row plays its ad; scratching the box open shows the server's gemstones, and closing it the hub's count. */
    @Test
    fun gemstoneBoxScratchedOpenShowsTheServersGemstones() {
        val charge = chargeTab()
        tapFreeRow(charge, ChargeItem.FreeItemAttribute.GEMSTONE_BOX)
        val box = dialog<GemstoneBoxDialog>(charge, ChargeItem.FreeItemAttribute.GEMSTONE_BOX.id)
        val amount = profile().getInt("gemStone")
        assertTrue(amount > 0)
        val scratch = box.binding!!.scratchView
        scratch.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)); scratch.layout(0, 0, 400, 400)
        val t = android.os.SystemClock.uptimeMillis()
        scratch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        for (y in 0..400 step 20) scratch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, if (y % 40 == 0) 0f else 400f, y.toFloat(), 0))
        scratch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 400f, 400f, 0))
        StartedApp.idleUntil { box.binding!!.actionButton.visibility == View.VISIBLE }
        assertTrue(box.binding!!.titleText.text.toString().contains(amount.toString()))
        box.binding!!.actionButton.performClick()
        StartedApp.idleUntil { charge.selectedTab == amount }
        assertEquals(amount, charge.selectedTab) // the hub's gemstone count, refreshed from the server
    }

    private fun playPirate(charge: ChargeFragment): PirateCompleteDialog {
        tapFreeRow(charge, ChargeItem.FreeItemAttribute.PIRATE)
        val pirate = dialog<PirateDialog>(charge, ChargeItem.FreeItemAttribute.PIRATE.id)
        pirate.binding!!.primaryText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return dialog(charge, "PirateComplete")
    }

    /** C6: the pirate round shows the server's outcome, a loss (amount 0) as well as a win. */
    @Test
    fun pirateRoundShowsTheServersOutcome() {
        val charge = chargeTab()
        val complete = playPirate(charge)
        val won = profile().getInt("gemStone")
        assertEquals(won, complete.rewardItem!!.amount) // the gemstones its "You won" names
        val lose = charge.getString(R.string.pirate_complete_result_lose_desc)
        assertEquals(won == 0, complete.binding!!.descriptionText.text.toString() == lose)
    }

    /** C9: with the bonus ad loaded, the pirate's outcome offers it, and watching it brings the server's bonus. */
    @Test
    fun bonusAdAfterTheGameBringsTheBonus() {
        val charge = chargeTab()
        val complete = playPirate(charge)
        val won = complete.rewardItem!!.amount
        assertFalse(complete.binding!!.completed!!)
        complete.binding!!.contentLayout.performClick()
        StartedApp.idleUntil { profile().getInt("gemStone") == won + 1 }
        assertEquals(won + 1, profile().getInt("gemStone"))
    }

    /** C10: a coupon used elsewhere (another device), then a pull to refresh that finds more gems shows the bonus gem dialog; its button plays the interstitial, then asks the server. */
    private fun makeGem(charge: ChargeFragment, coupon: String): GemCreateDialog {
        post("promotion-code/use", "code=$coupon")
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(charge.binding!!.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StartedApp.idleUntil { free(charge).gemCreateDialog?.alertDialog?.isShowing == true }
        val gem = free(charge).gemCreateDialog!!
        assertEquals(charge.getString(R.string.bonus_gem), gem.layout.findViewById<TextView>(R.id.gemDescTv).text.toString())
        gem.layout.findViewById<View>(R.id.createGemBt).performClick()
        return gem
    }

    @Test
    fun gemDialogPlaysTheInterstitialThenAsksTheServer() {
        val gem = makeGem(chargeTab(), "WELCOME2024")
        // the coupon's gems were not made of gemstones: the server refuses, and the app keeps the request to retry
        StartedApp.idleUntil { CredentialPreference.getInstance().purchaseRetryList.isNotEmpty() }
        assertEquals(listOf("freeCharge///gem-complete"), CredentialPreference.getInstance().purchaseRetryList.toList())
        assertFalse(gem.alertDialog!!.isShowing)
    }

    /** C10: 137 gemstones (a gemstone coupon) make a gem on the server; the pull to refresh tells of it, the made gem's dialog closes by its Close, and the hub shows the new gem and the gemstones left. */
    @Test
    fun madeGemsDialogClosesAndTheHubShowsIt() {
        val charge = chargeTab()
        val gem = makeGem(charge, "STONES137")
        assertEquals("원석 100개로 젬 1개", gem.layout.findViewById<TextView>(R.id.gemCount).text.toString())
        val made = dialog<FreeChargeRewardDialog>(charge, "gem-complete")
        assertEquals("젬 1개를 받았어요", made.binding!!.messageText.text.toString())
        val close = made.requireView().findViewById<TextView>(R.id.btn_close)
        assertEquals(charge.getString(kr.pelnolia.keyboardsdk.R.string.btn_close), close.text.toString())
        (close.parent as View).performClick() // the Close sits in the dialog's tappable button
        StartedApp.idleUntil { !made.isAdded && charge.binding!!.titleText.text.toString() == "6" }
        assertFalse(made.isAdded)
        assertEquals("6", charge.binding!!.titleText.text.toString())
        assertEquals(37, charge.selectedTab)
    }

    /** C1: the cash tab's "What are gems?" header opens its notice on a tap and closes it on the next. */
    @Test
    fun cashTabsNoticeOpensAndClosesOnItsHeader() {
        val charge = chargeTab()
        charge.binding!!.pager.currentItem = 1
        StartedApp.idleUntil { charge.childFragmentManager.findFragmentByTag("f1") != null }
        val cash = charge.childFragmentManager.findFragmentByTag("f1") as CashChargeTabFragment
        val notice = DataBindingUtil.getBinding<ItemCashChargeNoticeBinding>(row(cash.binding!!.recyclerView, cash.items.lastIndex))!!
        assertEquals(charge.getString(R.string.charging_cash_what_is_gem), notice.titleText.text.toString())
        val header = notice.titleText.parent as View
        assertFalse(notice.descriptionText.isShown)
        header.performClick()
        assertTrue(notice.descriptionText.isShown)
        header.performClick()
        assertFalse(notice.descriptionText.isShown)
    }

    /** Taps the cash tab's 500-candy row, continues past the notice (shown the first time only) and picks a payment's first tag: the pay sheet's row 1 is Google Play, row 0 the web payment. */
    private fun buyCandy500(charge: ChargeFragment, payRow: Int = 1): MainActivity {
        val main = charge.requireActivity() as MainActivity
        charge.binding!!.pager.currentItem = 1
        StartedApp.idleUntil { charge.childFragmentManager.findFragmentByTag("f1") != null && main.pendingParams.isNotEmpty() }
        val cash = charge.childFragmentManager.findFragmentByTag("f1") as CashChargeTabFragment
        row(cash.binding!!.recyclerView, cash.items.indexOfFirst { (it as? ChargeItem)?.itemName == "new_candy_500" }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        cash.childFragmentManager.fragments.filterIsInstance<PayContinueBottomSheet>().singleOrNull()
            ?.requireView()?.findViewById<View>(R.id.donationButton)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = cash.childFragmentManager.fragments.filterIsInstance<PaySelectBottomSheet>().single()
        val tags = row(sheet.requireView().findViewById(R.id.rv_pay_type), payRow).findViewById<RecyclerView>(R.id.rv_pay)
        row(tags, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** C2 unpaid: the store ends the flow unpaid, the app closes its progress and the server grants nothing. */
    @Test
    fun unpaidPlayPurchaseFromACashRowGrantsNothing() {
        val main = buyCandy500(chargeTab())
        StartedApp.idleUntil { !main.progressDialog.isShowing }
        assertFalse(main.progressDialog.isShowing)
        assertFalse(main.purchaseSuccessDialog.isShowing)
        assertEquals(0, profile().getInt("candy"))
    }

    /** C2 paid: the store reports the purchase paid; the app consumes it, the server grants the candies and the app's profile has them. */
    @Test
    fun paidPlayPurchaseFromACashRowIsGranted() {
        val charge = chargeTab()
        BillingClient.payNextPurchase("paid-1")
        StartedApp.server.reportPurchase("paid-1", "new_candy_500")
        val main = buyCandy500(charge)
        StartedApp.idleUntil { UserUtil.userProfile.level == 500 && main.purchaseSuccessDialog.isShowing }
        assertEquals("500 cash charged", main.purchaseSuccessDialog.view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(500, profile().getInt("candy"))
        assertEquals(500, UserUtil.userProfile.level) // the app keeps candies as level
        assertTrue(main.billingManager!!.billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.isEmpty())
    }

    /** C3: the web-payment choice opens the payment page on this machine; once the payment side reports the page's order, the server credits the candies. */
    @Test
    fun webPaymentFromACashRowIsCreditedOnceReported() {
        val main = buyCandy500(chargeTab(), 0)
        val open = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == TossPaymentsWebViewActivity::class.java.name }
        assertTrue(open.getStringExtra("url")!!.matches(Regex(Regex.escape(StartedApp.server.baseUrl() + "ko/payment?user=") + ".*&amount=1200&skuId=new_candy_500")))
        val pay = Robolectric.buildActivity(TossPaymentsWebViewActivity::class.java, open).setup().get()
        val page = shadowOf(pay.findViewById<WebView>(R.id.wv_web_view)).getJavascriptInterface("WebViewBridge") as TossPaymentsWebViewActivity.WebViewBridge
        StartedApp.server.reportTossPayment("key-1", "order-1", 1200, "new_candy_500")
        page.clearTossPayment("order-1", "key-1", 1200) // as the page's Pay button does
        StartedApp.idleUntil { pay.isFinishing }
        assertEquals(1000, shadowOf(pay).resultCode)
        assertEquals(500, profile().getInt("candy"))
        shadowOf(main).receiveResult(open, 1000, null) // the page's result back at the cash tab
        assertTrue(main.purchaseSuccessDialog.isShowing)
    }
}
