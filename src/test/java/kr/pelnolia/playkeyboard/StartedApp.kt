package kr.pelnolia.playkeyboard

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import java.io.File
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The app as a user has it after the start: onboarding and NUX done, the keyboard enabled and default, my themes set up; the stub server (a new one unless given) as its API; the launch intent (a link's) if given. */
object StartedApp {
    @JvmOverloads
    fun mainActivity(intent: Intent? = null, server: StubServer = StubServer.start(0, File("stubs/server/resources"))): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        TutorialPreference.getInstance(app).run { isOnBoardingDone = true; isNUXDone = true }
        app.getSharedPreferences("app", 0).edit().putBoolean("isMyThemeInitialized", true).commit()
        val ime = "kr.pelnolia.playkeyboard/kr.pelnolia.keyboardsdk.PlayKeyboardService"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).setEnabledInputMethodInfoList(
                listOf(InputMethodInfo("kr.pelnolia.playkeyboard", "kr.pelnolia.keyboardsdk.PlayKeyboardService", "Play", null)))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until the condition holds (the app's Rx work runs on background threads). */
    fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
    }
}
