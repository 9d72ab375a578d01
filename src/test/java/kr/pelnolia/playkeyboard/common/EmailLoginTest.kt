package kr.pelnolia.playkeyboard.common

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookSdk
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import io.realm.Realm
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class EmailLoginTest {
    /**
     * Email login through the email dialog against the server; the profile is stored, the user is logged in, and
     * the login screen closes with RESULT_OK (the new account has no themes to download).
     */
    @Test
    fun emailLogin() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        // an account made on the sign-up web page
        (URL(server.baseUrl() + "auth/register").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.write("type=local&email=me%40example.com&password=secret1&userName=me".toByteArray())
            assertEquals(200, responseCode)
        }
        // the Facebook SDK initialised as its init provider does on a device, its background work (graph.facebook.com) not run
        FacebookSdk.setExecutor {}
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.sdkInitialize(app)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // the buttons ignore taps in the first second (SafeClickListener)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<android.view.View>(R.id.btn_email).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("emailLogin") as DialogFragment
        val view = dialog.dialog!!.window!!.decorView
        view.findViewById<EditText>(R.id.edit_text_email).setText("me@example.com")
        view.findViewById<EditText>(R.id.edit_text_password).setText("secret1")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.findViewById<android.view.View>(R.id.button_login).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (UserUtil.isLoggedIn()) break
            Thread.sleep(100)
        }
        assertTrue(UserUtil.isLoggedIn())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("me", Realm.getDefaultInstance().where(UserProfileModel::class.java).findFirst()!!.nickname)
        kr.pelnolia.playkeyboard.StartedApp.idleUntil { activity.isFinishing }
        assertTrue("the login screen is still open", activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
