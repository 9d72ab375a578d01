package co.vellezo.offerwall

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AbsSpinner
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAbsSpinner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's AbsSpinner calls the selection listener inside setSelection; on a device the call comes after the next
 * layout pass. The list's header sets its sort spinner while the list lays out, so the device's order is kept here.
 */
@Implements(AbsSpinner::class)
class DeviceAbsSpinner : ShadowAbsSpinner() {
    @RealObject lateinit var spinner: AbsSpinner

    @ForType(AbsSpinner::class)
    interface Real { @Direct fun setSelection(position: Int) }

    @Implementation
    override fun setSelection(position: Int) = reflector(Real::class.java, spinner).setSelection(position)
}

/** The offerwall (job C11) against a local server: the list shows the served ads, a click opens the ad's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DeviceAbsSpinner::class])
class OfferwallTest {
    companion object {
        /** One server for the JVM: the SDK's API clients keep the address they were first given. */
        private val server = MockWebServer().apply { start() }

        private const val ADS = """{"ads":[{"id":7,"tab_id":1,"title":"Install A","reward":300,"call_to_action":"Go",
            "view_url":"vellezo://offerwall?id=7","show_status":0,"tag_ids":[]}],
            "tabs":[{"id":1,"name":"All","slug":"all","selected":true,"tag_list":[]}],"tags":[]}"""
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        VellezoInternal.urlInfo = Constants.UrlInfo(server.url("/").toString(), server.url("/support").toString())
        VellezoInternal.initialize(app, "app-id", "device-1") // once per JVM, as the SDK allows
        VellezoInternal.config = VellezoConfig().apply { actionBarTitle = "Offerwall" }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /** The server answers each path with its response (others 404); requests of earlier cases are forgotten. */
    private fun serve(vararg routes: Pair<String, MockResponse>) {
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                routes.toMap()[request.requestUrl!!.encodedPath()] ?: MockResponse().setResponseCode(404)
        }
    }

    private fun openList() = Robolectric.buildActivity(OfwListActivity::class.java, Intent(app, OfwListActivity::class.java)).setup()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun firstRow(activity: OfwListActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.adListView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(1)!!.itemView
    }

    @Test
    fun listShowsTheServedAdsAndAClickOpensItsDetail() {
        serve("/ads" to MockResponse().setBody(ADS))
        val activity = openList().get()

        assertEquals("/ads", server.takeRequest().requestUrl!!.encodedPath())
        val row = firstRow(activity)
        assertEquals("Install A", row.findViewById<TextView>(R.id.titleTxt).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OfwDetailActivity::class.java.name, next.component!!.className)
        assertEquals(7, next.getIntExtra("AD_ID", 0))
    }

    @Test
    fun listRecreatedOnRotationShowsItsTabsInOnePager() {
        serve("/ads" to MockResponse().setBody(ADS))
        val list = openList()

        list.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = list.get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is OfwListPagerFragment })
        assertEquals("All", activity.findViewById<TextView>(R.id.txt_name).text.toString())
    }

    @Test
    fun goOnAnAdTheServerRefusesWithAnEmptyBodyShowsAnAlert() {
        serve("/ads" to MockResponse().setBody(ADS),
            "/ads/7" to MockResponse().setBody("""{"id":7,"title":"Install A","reward":300,"view_items":{"title":"Install A","call_to_action":"Go"}}"""),
            "/ads/7/participate" to MockResponse().setResponseCode(400).setBody(""))
        VellezoInternal.params.userId = "user-1" // signed in, as the host app sets it
        val list = openList().get()
        firstRow(list).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The detail page sets its thumbnail's height on every layout pass, so it lays out again each frame: frames
        // come with the clock, as a device's vsync does, not back to back.
        ShadowChoreographer.setPaused(true)
        val detail = Robolectric.buildActivity(OfwDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val go = detail.findViewById<Button>(R.id.btn_call_to_action)
        assertEquals("Go", go.text.toString())
        go.performClick()
        // 2 s a frame at a time: the page's layout requests hold other main-thread work until the next frame.
        repeat(125) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

        assertTrue(ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.loadingImage).visibility)
    }
}
