package kr.pelnolia.playkeyboard

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.setting.detail.activity.SelectLanguageLayoutActivity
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

    /** The route's enable screen: the privacy dialog, the input settings, then the picker; once default, a Korean device picks its layout, then the main tabs. */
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
        // a Korean device picks among the ko_kr layouts; the chosen one is stored and the app goes on to the main tabs
        val layoutStep = StartedApp.nextStarted()
        assertEquals(SelectLanguageLayoutActivity::class.java.name, layoutStep.component!!.className)
        assertTrue(layoutStep.getBooleanExtra("keyboardEnable", false))
        val layouts = Robolectric.buildActivity(SelectLanguageLayoutActivity::class.java, layoutStep).setup().get()
        layouts.findViewById<RecyclerView>(R.id.select_language_recycler).getChildAt(1).performClick()
        layouts.findViewById<View>(R.id.btnSelectLanguageLayout).performClick()
        assertEquals(MainActivity::class.java.name, StartedApp.nextStarted().component!!.className)
        assertTrue(PlayKeyboardService.factory.createKeyboardRepository().enabledLayouts.contains(layouts.items[1].layout))
    }
}
