/*
 * Drives a signed-in user from MainActivity through the registration screen and checks the result
 * on the server. The test starts its own stub server, signs in on it through StartedApp, then sets
 * the "user_register" flags so the next start should route to UserRegisterActivity. It builds that
 * screen from the captured intent and fills in nickname and birth date, then gender. Between steps
 * it runs the main looper until each next view or flag appears. It ends by reading the profile
 * back from the server and checking that the app goes on to MainActivity.
 */
package kr.pelnolia.playkeyboard

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import java.io.File
import java.time.Duration
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class UserRegisterRouteTest {
    /** A signed-in user's second start opens registration: nickname and birth date, then gender, all kept by the server. */
    @Test
    fun registersNicknameBirthAndGender() {
        val app = RuntimeEnvironment.getApplication()
        // A server of this test's own on a free port (0), not the JVM-wide StartedApp.server, so
        // the new account exists only here.
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        val token = StartedApp.signIn(server)
        // A second use with registration not done is the state under which the start is expected
        // to open registration.
        app.getSharedPreferences("user_register", 0).edit().putBoolean("is_second_use", true).putBoolean("register_done", false).commit()
        StartedApp.mainActivity(server)
        var next: Intent? = null
        // Each poll takes the next started intent, and intents for any other activity are dropped.
        // So next ends up as the first UserRegisterActivity intent.
        StartedApp.idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == UserRegisterActivity::class.java.name }?.also { next = it } != null }

        val screen = Robolectric.buildActivity(UserRegisterActivity::class.java, next).setup().get()
        // Android tells the screen's network callback that a network is there
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertTrue(screen.findViewById<View>(R.id.date_picker).isShown)
        screen.findViewById<EditText>(R.id.name_input).setText("새친구")
        // DatePicker months count from zero, so 4 is May. That is where the "19900501" checked
        // below comes from.
        screen.findViewById<DatePicker>(R.id.date_picker).updateDate(1990, 4, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.btn_put_birth).performClick()
        StartedApp.idleUntil { screen.findViewById<View>(R.id.age_picker).isShown }
        val genders = screen.findViewById<NumberPicker>(R.id.age_picker)
        // a new user's picker starts on its first entry, the one that picks no gender (the code refuses index 0)
        assertEquals("Select", genders.displayedValues[genders.value])
        // Index 1 is the entry stored as "male" in the assertion below.
        genders.value = 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.btn_put_birth_gender).performClick()
        // The app sets register_done once the server has taken the gender, so this is the point to
        // read the profile.
        StartedApp.idleUntil { app.getSharedPreferences("user_register", 0).getBoolean("register_done", false) }

        val profile = StartedApp.post(server, "auth/get-profile", "", token).getJSONObject("data")
        assertEquals(listOf("새친구", "19900501", "male"), listOf(profile.getString("userName"), profile.getString("birth"), profile.getString("gender")))
        // Lets 700 ms of delayed main-thread work run, so the app can start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
