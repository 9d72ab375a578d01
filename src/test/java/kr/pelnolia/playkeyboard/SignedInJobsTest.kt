package kr.pelnolia.playkeyboard

import android.app.Dialog
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/** Jobs on the main tabs of a signed-in, registered user: the exit dialog, log out, delete the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class SignedInJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    companion object {
        // one server for the class: the app's API client keeps the address it was first given for the JVM's life
        val server: StubServer = StubServer.start(0, File("stubs/server/resources"))
    }

    /** The main tabs as StartedApp leaves them, for an account made on the server and signed in as the app keeps a login. */
    private fun signedInMain(): MainActivity {
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        token = StartedApp.signIn(server)
        RegisterPreference.getInstance().editor.putBoolean("register_done", true).commit()
        // the marketing popup asks at most once a week: each test's start asks anew
        ApplicationPreference.getInstance(app).editor.remove("lastNotificationPopupShowing").commit()
        return StartedApp.mainActivity(server).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps a dialog's button once its safe-click second has passed. */
    private fun tap(dialog: Dialog, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Back on the main tabs asks whether to quit; yes closes the app. */
    @Test
    fun backAsksToQuitAndYesCloses() {
        val main = signedInMain()
        ShadowDialog.getLatestDialog()?.dismiss() // the week's marketing popup
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // the popup with the native ad the ad stand-in fills (its body text in the popup) and the yes/cancel buttons
        assertTrue(main.admobEndingDialog.isAdLoaded)
        val quit = ShadowDialog.getLatestDialog()
        assertTrue(quit.isShowing)
        assertEquals(main.getString(R.string.yes), quit.findViewById<TextView>(R.id.btn_left).text.toString())
        assertFalse(main.isFinishing)
        tap(quit, R.id.btn_left)
        assertTrue(main.isFinishing)
    }

    /** Settings, the profile, log out: signed out, the keyboard back on the default theme. */
    @Test
    fun logOutFromTheProfile() {
        val main = signedInMain()
        ShadowDialog.getLatestDialog()?.dismiss()
        SettingPreference.getInstance(app).setThemeId("2001")
        profile(main).findViewById<View>(R.id.button_logout).performClick()
        tap(ShadowDialog.getLatestDialog(), R.id.btn_left)
        StartedApp.idleUntil { !UserUtil.isLoggedIn() }
        assertFalse(UserUtil.isLoggedIn())
        assertEquals("1047", SettingPreference.getInstance(app).themeId)
    }

    /** Settings, the profile, delete the account and confirm (its Delete button): the server no longer knows the account, the user is signed out. */
    @Test
    fun deleteAccountFromTheProfile() {
        val main = signedInMain()
        ShadowDialog.getLatestDialog()?.dismiss()
        profile(main).findViewById<View>(R.id.button_delete_account).performClick()
        assertEquals(main.getString(R.string.delete), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_left).text.toString())
        tap(ShadowDialog.getLatestDialog(), R.id.btn_left)
        StartedApp.idleUntil { !UserUtil.isLoggedIn() }
        assertFalse(UserUtil.isLoggedIn())
        val settings = java.net.URL(server.baseUrl() + "auth/setting").openConnection() as java.net.HttpURLConnection
        settings.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, settings.responseCode)
    }

    /** The profile screen, opened by the settings tab's first row. */
    private fun profile(main: MainActivity): EditProfileActivity {
        main.bottomNavigationView.selectedItemId = R.id.navigation_setting
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.settingFragment.fragment.requireView().findViewById<RecyclerView>(R.id.theme_recycler_view)
        rows.getChildAt(0).performClick()
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, profile.component!!.className)
        return Robolectric.buildActivity(EditProfileActivity::class.java, profile).setup().get()
    }
}
