/*
 * Tests that a signed-out user who taps the profile row in settings is sent to LoginActivity.
 * There, the Facebook button launches FacebookActivity for a result, and a cancelled result leaves
 * the user logged out. The test reaches the login screen by draining activities started from the
 * application, then builds the login screen from that intent.
 */
package kr.pelnolia.playkeyboard.common

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import java.time.Duration
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity
import kr.pelnolia.playkeyboard.util.UserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Korean resources, as the app's other screen tests use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class FacebookLoginTest {
    /** The settings' profile row asks a signed-out user to log in; Facebook's screen opens and its cancel is answered. */
    @Test
    fun facebookLoginOpensAndItsCancelIsAnswered() {
        val app = RuntimeEnvironment.getApplication()
        // the Facebook SDK initialised as its init provider does on a device, its background work (graph.facebook.com) not run
        FacebookSdk.setExecutor {}
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.sdkInitialize(app)
        val main = StartedApp.mainActivity()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog()?.dismiss() // the week's marketing popup
        // Selecting the tab item switches MainActivity to its settings fragment.
        main.bottomNavigationView.selectedItemId = R.id.navigation_setting
        shadowOf(Looper.getMainLooper()).idle()
        // The profile row is the first child of the settings list.
        main.settingFragment.fragment.requireView().findViewById<RecyclerView>(R.id.theme_recycler_view).getChildAt(0).performClick()
        var next = shadowOf(app).nextStartedActivity
        // Skips other activities the main screen started until the login intent is found.
        while (next.component?.className != LoginActivity::class.java.name) next = shadowOf(app).nextStartedActivity

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // The login buttons ignore taps in their first second, so the clock is advanced past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        login.findViewById<View>(R.id.btn_facebook).performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, facebook.intent.component!!.className)
        // Delivers a cancel to the login screen as Facebook's screen would on back.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null)
        // After a cancel, the card is left invisible and no login is recorded.
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.card_view).visibility)
        assertFalse(UserUtil.isLoggedIn())
    }
}
