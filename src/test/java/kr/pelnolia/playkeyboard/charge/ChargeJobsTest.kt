/*
 * Tests the charge hub's jobs end to end against a stub HTTP server: the hub's gem count, the
 * parrot game, coupons, the roulette with its bonus ad, and a Google Play purchase that is not
 * paid. The companion starts a single server. Before each test, logIn points the app at that
 * server, registers a fresh account and marks it logged in. Each test then opens ChargeFragment
 * inside ChargeHost and uses waitFor to pump the main looper while the app's real requests come
 * back. Results are checked both on screen and through profile(), which reads the account back
 * from the server.
 */
package kr.pelnolia.playkeyboard.charge

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.charge.main.fragment.ChargeFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.CouponDialogFragment
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.ParrotDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.RouletteDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.CashChargeDialog
import kr.pelnolia.playkeyboard.store.themeinfo.dialog.PaySelectBottomSheet
import kr.pelnolia.playkeyboard.databinding.DialogCashChargeBinding
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

/** The charge screens' host as the app has it: a base activity (the fragments borrow its Realm) with the app's theme. */
class ChargeHost : BaseActivity() {
    /**
     * The layout the base activity inflates for this host; openCharge adds the charge fragment
     * under android.R.id.content, not into a view of this layout.
     */
    override fun getLayoutId() = R.layout.fragment_charge_tab
    /**
     * Gives 0 as the toolbar id, since the host has no toolbar view of its own.
     */
    override fun getToolbarId() = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because a theme only applies to views inflated after it is
        // set, and the base class inflates the layout during onCreate.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    /**
     * Left empty because every view under test comes from the fragment a test adds afterwards.
     */
    override fun initView() {}
}

/** The charge jobs from the app's charge hub, logged in to the stub server as a user who just signed up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class ChargeJobsTest {
    /**
     * Set by logIn; post checks isInitialized so it can run before the token exists and send an
     * empty Authorization header then.
     */
    private lateinit var token: String

    companion object {
        // one server for the class: the app's API client keeps the address it was first given for the JVM's life
        val server: StubServer = StubServer.start(0, File("stubs/server/resources"))
        /**
         * Raised on each registration so each login uses its own token (charge-test-1,
         * charge-test-2, …) and gets its own new account.
         */
        var users = 0
    }

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        // Points the app's requests at the stub server. commit() writes synchronously, so the
        // address is stored before any screen is built.
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        // The first post of each test instance runs before token is set, so registration goes out
        // without authorization; the "data" field of the reply is the new account's token.
        token = post("auth/register", "type=google&token=charge-test-${++users}").getString("data")
        // The profile the app reads its credentials from: the server token and a fixed device id.
        UserUtil.userProfile = UserProfileModel().apply { this.token = this@ChargeJobsTest.token; deviceId = "charge-device" }
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        FirebaseRCUtils.fetch() // as MainActivity's start does
    }

    /**
     * Sends the form body unencoded, with the bare token as Authorization, and parses whatever
     * body comes back as JSON.
     */
    private fun post(path: String, form: String = ""): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Uses the bare token with no scheme prefix, the same value logIn stores in the profile.
        c.setRequestProperty("Authorization", if (::token.isInitialized) token else "")
        c.outputStream.use { it.write(form.toByteArray()) }
        // For status 400 and above, getInputStream throws, so the error stream is read instead and
        // error replies parse as JSON too.
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText())
    }

    /** Runs the main looper until the app's requests to the stub server have come back and [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline uses wall-clock time because the looper's clock does not advance while the
        // test thread waits on network threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs the main-thread tasks already queued, including callbacks the network threads
            // have posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            // The 20 ms sleep gives background threads time to finish and post their results
            // before the next check.
            Thread.sleep(20)
        }
        // One last pass after the loop. waitFor never fails on timeout, so each caller asserts
        // afterwards; waitFor { false } simply spends the full 10 s.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Re-reads the account from the server, so balances are checked at the source rather than on
     * screen.
     */
    private fun profile() = post("auth/get-profile").getJSONObject("data")

    /**
     * Sends a real down/up pair through dispatchTouchEvent so touch listeners receive it, which
     * performClick would bypass.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // Both events share downTime t; the up comes 50 ms later, at (5, 5) in view coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : DialogFragment> dialog(fm: FragmentManager, tag: String): T {
        // Waits until the tagged fragment's dialog is actually showing, not just added, because
        // dialogs are shown after their fragment transaction runs.
        waitFor { (fm.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        // The cast is unchecked; T is only trusted from the caller's type argument.
        return fm.findFragmentByTag(tag) as T
    }

    /**
     * setup() takes the host through create, start, resume and visible, so added fragments reach a
     * resumed state.
     */
    private fun host() = Robolectric.buildActivity(ChargeHost::class.java).setup().get()

    private fun openCharge(): ChargeFragment {
        val host = host()
        val fragment = ChargeFragment()
        // commitNow runs the add at once. Marking the fragment as primary navigation makes it the
        // one that handles back presses.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).setPrimaryNavigationFragment(fragment).commitNow()
        // Runs work the fragment posted while starting, such as its first requests.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun hubShowsTheProfilesGemCountFromTheServer() {
        val charge = openCharge()
        // A new account's gem count shows as 5 once the profile request returns.
        waitFor { charge.binding!!.titleText.text.toString() == "5" }
        assertEquals("5", charge.binding!!.titleText.text.toString())
    }

    @Test
    fun parrotGameGivesItsGemstonesThroughTheServer() {
        val charge = openCharge()
        waitFor { charge.binding!!.titleText.text.toString() == "5" }
        // The free-charge tab is the hub's child fragment tagged f0.
        val free = charge.childFragmentManager.findFragmentByTag("f0") as FreeChargeTabFragment
        free.requestFreeChargeById(ChargeItem.FreeItemAttribute.PARROT.id, false) // as the row's reward ad callback does
        val parrot = dialog<ParrotDialog>(charge.childFragmentManager, "parrot")
        // Taps the bird exactly tapLimit times through real touch events, the count that ends the
        // game.
        repeat(parrot.tapLimit) { tap(parrot.binding!!.ivBird) }
        assertEquals(View.VISIBLE, parrot.binding!!.actionButton.visibility)
        // After the game, the title names the 2 gemstones won.
        assertTrue(parrot.binding!!.titleText.text.contains("2"))
        parrot.binding!!.actionButton.performClick()
        // selectedTab is waited on as the hub's gemstone count: 0 before the game, 2 once the
        // reward is saved and read back.
        waitFor { charge.selectedTab == 2 }
        assertEquals(2, charge.selectedTab) // the hub's gemstone count, refreshed from the server
        assertEquals(2, profile().getInt("gemStone"))
    }

    @Test
    fun couponIsRedeemedOnceThroughTheServer() {
        val charge = openCharge()
        // In this screen, clicking backImage is what opens the dialog tagged coupon_dialog.
        charge.binding!!.backImage.performClick()
        val coupon = dialog<CouponDialogFragment>(charge.childFragmentManager, "coupon_dialog")
        assertEquals("OK", coupon.binding.button.text.toString())
        coupon.binding.edtCoupon.setText("NO-SUCH-CODE")
        coupon.binding.button.performClick()
        // The error text stays empty until the server rejects the code, so its first non-empty
        // value is the server's answer.
        waitFor { coupon.binding.tvError.text.isNotEmpty() }
        assertEquals(charge.getString(R.string.error_coupon_not_available), coupon.binding.tvError.text.toString())
        // A code the stub server accepts. The gem count goes from 5 to 15, so the coupon is worth
        // 10.
        coupon.binding.edtCoupon.setText("welcome2024")
        coupon.binding.button.performClick()
        val success = dialog<DialogFragment>(charge.childFragmentManager, "coupon_dialog_success")
        assertEquals("OK", success.requireView().findViewById<TextView>(R.id.cancel_button).text.toString())
        assertEquals(charge.getString(R.string.str_dialog_congratulations), success.requireView().findViewById<TextView>(R.id.title).text.toString())
        // The hub refreshes after the success dialog appears, so its title is waited on
        // separately.
        waitFor { charge.binding!!.titleText.text.toString() == "15" }
        assertEquals("15", charge.binding!!.titleText.text.toString())
        assertEquals(15, profile().getInt("gem"))
    }

    @Test
    fun rouletteSpinsToTheServersRewardAndTheHubShowsIt() {
        val charge = openCharge()
        waitFor { charge.binding!!.titleText.text.toString() == "5" }
        val free = charge.childFragmentManager.findFragmentByTag("f0") as FreeChargeTabFragment
        // The bonus ad must be queued before the roulette opens; otherwise tapping the result
        // cannot start the bonus path the test follows.
        waitFor { free.bonusRewardAd?.adQueue?.isNotEmpty() == true }
        free.requestFreeChargeById(ChargeItem.FreeItemAttribute.ROULETTE.id, false) // as the row's reward ad callback does
        val roulette = dialog<RouletteDialog>(charge.childFragmentManager, "roulette")
        roulette.binding!!.wheelImage.performClick()
        // Advances the looper clock 8 s so the wheel's spin animation runs to its end and the
        // result is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(View.VISIBLE, roulette.binding!!.resultText.visibility)
        assertEquals(PaymentType.GEMSTONE, roulette.rewardItem!!.type) // the gemstones its "You won" names
        // with the bonus ad loaded, tapping the result watches it; the server's bonus gemstone comes in a second roulette dialog
        roulette.binding!!.contentLayout.performClick()
        // The expected total is the spin's reward plus the one bonus gemstone; a reward of 3 gives
        // 4.
        val stones = roulette.rewardItem!!.amount + 1
        // The bonus arrives in a new RouletteDialog under the same tag, so the test waits for the
        // one whose isBonus is true.
        waitFor { (charge.childFragmentManager.findFragmentByTag("roulette") as? RouletteDialog)?.isBonus == true }
        dialog<RouletteDialog>(charge.childFragmentManager, "roulette").binding!!.contentLayout.performClick()
        waitFor { charge.selectedTab == stones }
        assertEquals(stones, charge.selectedTab) // the hub's gemstone count
        assertEquals(stones, profile().getInt("gemStone"))
        // Roulette rewards are gemstones, so the gem count in the title stays at the new account's
        // 5.
        assertEquals("5", charge.binding!!.titleText.text.toString())
    }

    @Test
    fun playBillingPurchaseDoesNotGoThroughUnpaid() {
        val host = host()
        val results = mutableListOf<Int>()
        // Arguments as given: item "2003", false, an amount of 300, language "ko", null. The
        // callback records every int it is handed, so an empty list means it was never called.
        CashChargeDialog.newInstance("2003", false, 300, "ko", null) { results.add(it) }.show(host.supportFragmentManager, "cash")
        val cash = dialog<CashChargeDialog>(host.supportFragmentManager, "cash")
        val binding = DataBindingUtil.getBinding<DialogCashChargeBinding>(cash.requireView())!!
        assertEquals("500", binding.amountText.text.toString()) // the first candy pack that covers 300
        binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The continue sheet's donation button opens the payment-method bottom sheet in the
        // dialog's child manager.
        cash.continueSheet!!.requireView().findViewById<View>(R.id.donationButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = cash.childFragmentManager.fragments.filterIsInstance<PaySelectBottomSheet>().single()
        // Row 1 of the payment-type list holds the Google Play group, whose nested list holds its
        // methods.
        val playRow = ChargeHubTest().row(sheet.requireView().findViewById(R.id.rv_pay_type), 1)
        assertEquals("Google Play", playRow.findViewById<TextView>(R.id.title).text.toString()) // the method's name in its header
        val play = playRow.findViewById<RecyclerView>(R.id.rv_pay)
        ChargeHubTest().row(play, 0).performClick() // Google Play
        // Spends the full 10 s so any answer from the billing side has time to arrive and be
        // handled.
        waitFor { false } // what the billing side answers
        // After the purchase attempt, no progress dialog is left showing, the callback got
        // nothing, and the server still has 0 candy for the account.
        assertEquals(false, cash.progressDialog!!.isShowing)
        assertEquals(emptyList<Int>(), results)
        assertEquals(0, profile().getInt("candy"))
    }
}
