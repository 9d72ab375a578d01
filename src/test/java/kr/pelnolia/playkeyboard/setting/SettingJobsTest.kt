package kr.pelnolia.playkeyboard.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingFAQDetailActivity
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

/** The settings screens as the settings home opens them: SettingActivity with the row's title, the stub server as the API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class SettingJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // what Android's runtime sets for every process; the app's HTTP interceptor sends it as the User-Agent
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
    }

    private fun open(title: Int): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java).putExtra("title", title)).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** S10: the FAQ lists the server's question groups; a tap opens the group's questions. */
    @Test
    fun faqListsTheServersGroups() {
        val activity = open(R.string.setting_title_cs)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Keyboard", "Themes")))
        val list = activity.findViewById<RecyclerView>(R.id.faq_list)!!
        list.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SettingFAQDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertTrue(texts(detail.window.decorView).contains("How do I turn the keyboard on?"))
    }

    /** S9: the notices list shows the server's notices; a tap opens the notice. */
    @Test
    fun noticesListTheServersNotices() {
        val activity = open(R.string.setting_title_noti)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Welcome", "New themes")))
        // the screen ignores taps within a second of the clock's start (Robolectric's clock starts at boot)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<RecyclerView>(R.id.rv_notice)!!.getChildAt(0).performClick()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SettingNoticeFragment")!!
        val detail = fragment.childFragmentManager.findFragmentByTag("detail") as androidx.fragment.app.DialogFragment
        assertTrue(texts(detail.dialog!!.window!!.decorView).isNotEmpty())
    }

    /** S2: a tap on a keyboard setting's row stores it where the keyboard reads it. */
    @Test
    fun convenienceRowStoresTheSettingTheKeyboardReads() {
        val activity = open(R.string.setting_title_convenience)
        val pref = SettingPreference.getInstance(app)
        val before = pref.isAutoCapticalEnabled
        val title = activity.getString(R.string.setting_auto_capitalization)
        row(activity.findViewById(R.id.recycler)!!, title).performClick()
        idle()
        assertEquals(!before, pref.isAutoCapticalEnabled)
        assertEquals(!before, row(activity.findViewById(R.id.recycler)!!, title).findViewById<android.widget.CompoundButton>(R.id.switch_view)!!.isChecked)
    }

    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
}
