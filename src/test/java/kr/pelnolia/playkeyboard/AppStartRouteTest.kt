package kr.pelnolia.playkeyboard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartRouteTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screen the app routes to once its background status fetch is back on the main thread. */
    private fun nextScreen(): String? {
        var next: Intent? = null
        StartedApp.idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next?.component?.className
    }

    /** A1: a fresh install is sent to enable the keyboard, then to set up My Themes, then gets the main tabs. */
    @Test
    fun routesToEachMissingStepThenTheMainTabs() {
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        start()
        assertEquals(KeyboardEnableActivity::class.java.name, nextScreen())

        val ime = InputMethodInfo(app.packageName, PlayKeyboardService::class.java.name, "PlayKeyboard", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        start()
        assertEquals(MyThemeInitializeActivity::class.java.name, nextScreen())

        app.getSharedPreferences("app", 0).edit().putBoolean("isMyThemeInitialized", true).commit()
        val main = start()
        StartedApp.idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) != null }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is StoreFragment)
    }
}
