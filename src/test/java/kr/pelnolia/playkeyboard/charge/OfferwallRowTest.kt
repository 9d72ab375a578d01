package kr.pelnolia.playkeyboard.charge

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.DeviceAbsSpinner
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import java.net.URL
import java.time.Duration
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offerwall from MainActivity's charge tab, in a class of its own: the app starts the offerwall SDK once a process, with its first application. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR", shadows = [DeviceAbsSpinner::class])
class OfferwallRowTest {
    private val hub = ChargeHubTest()

    /** C11: an adult's cave-adventure row opens the offerwall; an ad's detail takes part, its page opens and the completion reaches the offerwall's host. */
    @Test
    fun offerwallRowOpensTheListAndAnAdIsTakenPart() {
        val charge = hub.chargeTab("19900101")
        hub.tapFreeRow(charge, ChargeItem.FreeItemAttribute.CAVE_ADVENTURE)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val open = generateSequence { app.nextStartedActivity }.first { it.component?.className == OfwListActivity::class.java.name }
        val list = Robolectric.buildActivity(OfwListActivity::class.java, open).setup().get()
        val ads = list.findViewById<RecyclerView>(co.vellezo.offerwall.R.id.adListView)
        StartedApp.idleUntil { (ads.adapter?.itemCount ?: 0) > 1 }
        hub.row(ads, 1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // resumed, not laid out: the detail's layout listener sets the thumbnail's height on every pass, which asks for
        // the next pass, and Robolectric's idle runs those passes without end
        val detail = Robolectric.buildActivity(OfwDetailActivity::class.java, shadowOf(list).nextStartedActivity).create().start().resume().get()
        val button = { detail.findViewById<TextView>(co.vellezo.offerwall.R.id.btn_call_to_action) }
        StartedApp.idleUntil { button()?.text?.toString() == "Go" }
        button().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var page: Intent? = null
        StartedApp.idleUntil { page = shadowOf(detail).nextStartedActivity; page != null }
        assertEquals(StartedApp.server.baseUrl() + "offerwall/landing/7", page!!.dataString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val done = { URL(StartedApp.server.baseUrl() + "offerwall/ads/7?user_id=" + Vellezo.getUid()).readText().contains("\"completed\":1") }
        StartedApp.idleUntil(done)
        assertTrue(done())
    }
}
