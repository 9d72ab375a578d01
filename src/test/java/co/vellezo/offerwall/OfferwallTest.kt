package co.vellezo.offerwall

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.AbsSpinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
    private val server = MockWebServer()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.start()
        VellezoInternal.urlInfo = Constants.UrlInfo(server.url("/").toString(), server.url("/support").toString())
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.shutdown()
    }

    @Test
    fun listShowsTheServedAdsAndAClickOpensItsDetail() {
        server.enqueue(MockResponse().setBody("""{"ads":[{"id":7,"tab_id":1,"title":"Install A","reward":300,"call_to_action":"Go",
            "view_url":"vellezo://offerwall?id=7","show_status":0,"tag_ids":[]}],
            "tabs":[{"id":1,"name":"All","slug":"all","selected":true,"tag_list":[]}],"tags":[]}"""))
        val app = RuntimeEnvironment.getApplication()
        assertTrue(VellezoInternal.initialize(app, "app-id", "device-1"))
        VellezoInternal.config = VellezoConfig().apply { actionBarTitle = "Offerwall" }

        val activity = Robolectric.buildActivity(OfwListActivity::class.java, Intent(app, OfwListActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/ads", server.takeRequest().requestUrl!!.encodedPath())
        val list = activity.findViewById<RecyclerView>(R.id.adListView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Install A", row.findViewById<TextView>(R.id.titleTxt).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OfwDetailActivity::class.java.name, next.component!!.className)
        assertEquals(7, next.getIntExtra("AD_ID", 0))
    }
}
