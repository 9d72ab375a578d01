package kr.pelnolia.playkeyboard

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class KeyboardEnableRouteTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A3: the route's enable screen: the privacy dialog, the input settings, then the picker; once default, the app routes on. */
    @Test
    fun enablesAndChoosesTheKeyboardThenRoutesOn() {
        StartedApp.useServer()
        TutorialPreference.getInstance(app).run { isOnBoardingDone = true; isNUXDone = true }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val enable = StartedApp.nextStarted()
        assertEquals(KeyboardEnableActivity::class.java.name, enable.component!!.className)

        val screen = Robolectric.buildActivity(KeyboardEnableActivity::class.java, enable).setup().get()
        screen.findViewById<View>(R.id.button).performClick()
        val privacy = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.privacy_dialog_title), privacy.findViewById<TextView>(R.id.tv_title_privacy_dialog).text.toString())
        // "Continue" goes on to the input settings (the dialog's button opens the privacy policy)
        privacy.findViewById<View>(R.id.tv_info_privacy_dialog).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, StartedApp.nextStarted().action)

        // the user turns the keyboard on in Android's settings; the screen's poll starts it again for the next step
        val ime = InputMethodInfo(app.packageName, PlayKeyboardService::class.java.name, "PlayKeyboard", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        val chooseStep = StartedApp.nextStarted()
        assertEquals(KeyboardEnableActivity::class.java.name, chooseStep.component!!.className)
        Robolectric.buildActivity(KeyboardEnableActivity::class.java, chooseStep).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        // ...and picks it in the picker
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        val doneStep = StartedApp.nextStarted()
        assertEquals(KeyboardEnableActivity::class.java.name, doneStep.component!!.className)
        Robolectric.buildActivity(KeyboardEnableActivity::class.java, doneStep).setup()
        val onward = StartedApp.nextStarted().component!!.className
        assertTrue(onward, onward.endsWith("MainActivity") || onward.endsWith("SelectLanguageLayoutActivity"))
    }
}
