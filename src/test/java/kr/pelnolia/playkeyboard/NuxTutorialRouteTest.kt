/*
 * Sets up a user whose keyboard is enabled and default and whose onboarding is done. The trial
 * theme id equals the keyboard's current theme, and the tutorial theme is marked not live.
 * Starting MainActivity must then route to the typing tutorial. After the tutorial screen's timed
 * steps, entered text makes its submit button visible. Submitting opens My Themes setup and marks
 * the tutorial done.
 */
package kr.pelnolia.playkeyboard

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class NuxTutorialRouteTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The trial theme already in use, the tutorial opens from the start route; typing and its submit button end it. */
    @Test
    fun typingAndSubmitFinishTheTutorial() {
        StartedApp.useServer()
        val ime = InputMethodInfo(app.packageName, PlayKeyboardService::class.java.name, "PlayKeyboard", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        // onboarding done with a design theme for the trial, which is the keyboard's theme now
        TutorialPreference.getInstance(app).run { isOnBoardingDone = true; isTutorialThemeLive = false; tutorialThemeId = SettingPreference.getInstance(app).themeId }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val nux = StartedApp.nextStarted()
        assertEquals(NUXTutorialActivity::class.java.name, nux.component!!.className)

        val tutorial = Robolectric.buildActivity(NUXTutorialActivity::class.java, nux).setup().get()
        // Advances the main looper three seconds of virtual time so the delayed steps the tutorial
        // screen posts run before any text is entered.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        // setText notifies the field's text watchers directly, without the keyboard service. This
        // checks how the screen reacts to text, not the typing itself.
        tutorial.findViewById<EditText>(R.id.edit_tutorial).setText("안녕하")
        val submit = tutorial.findViewById<View>(R.id.submit_button)
        assertEquals(View.VISIBLE, submit.visibility)
        submit.performClick()
        assertEquals(MyThemeInitializeActivity::class.java.name, StartedApp.nextStarted().component!!.className)
        // The flag is read back after the route has moved on, so it must be stored by the time the
        // next screen starts.
        assertTrue(TutorialPreference.getInstance(app).isNUXDone)
    }
}
