/*
 * Walks the start route of a fresh install against a local stub server, whose base URL is stored
 * in the user preferences as admin_server_url. Each start runs MainActivity through its lifecycle
 * and idles the main looper. nextScreen then waits for the next started activity and returns its
 * class name. Between starts the test supplies one missing step at a time: onboarding with its
 * trial theme, an enabled default input method, the tutorial flag, and the My Themes flag. Each
 * time the route must move on, ending with the store fragment in the main container.
 */
package kr.pelnolia.playkeyboard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.application.onboarding.OnBoardingActivity
import kr.pelnolia.playkeyboard.application.onboarding.ThemeBundleOnBoardingFragment
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.databinding.ItemNuxBundleThemeListBinding
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.LawActivity
import kr.pelnolia.playkeyboard.store.main.fragment.StoreFragment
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class AppStartRouteTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start and resume. Idling afterwards lets posted main-thread work run
     * before the caller looks for the routed screen.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The screen the app routes to once its background status fetch is back on the main thread. */
    private fun nextScreen(): String? {
        var next: Intent? = null
        // Polls until a started activity is queued and keeps its intent. nextStartedActivity
        // removes what it returns, so each later call sees only newer launches.
        StartedApp.idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next?.component?.className
    }

    /**
     * A fresh install gets onboarding (its terms page one tap away); picking the trial theme on its last page
     * leads to enabling the keyboard, then the typing tutorial, then setting up My Themes, then the main tabs.
     */
    @Test
    fun routesThroughOnboardingAndEachMissingStepThenTheMainTabs() {
        val server = StubServer.start(0, File("stubs/server/resources"))
        // Stored before the first start so that the start's background fetch reaches the stub
        // server.
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        start()
        assertEquals(OnBoardingActivity::class.java.name, nextScreen())

        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.title_text).performClick()
        assertEquals(LawActivity::class.java.name, nextScreen())
        val law = Robolectric.buildActivity(LawActivity::class.java).setup().get()
        val laws = law.findViewById<ExpandableListView>(R.id.listViewLaw)
        // Clicks the second group of the terms list. The page opens as its own activity, with the
        // address in its url extra.
        laws.performItemClick(laws.getChildAt(1), 1, laws.getItemIdAtPosition(1))
        assertEquals("https://app.example/privacy.html", shadowOf(app).nextStartedActivity.getStringExtra("url"))

        // Waits for all four onboarding pages to load. The three next taps then move from the
        // first page to the last, where the theme bundle fragment lives.
        StartedApp.idleUntil { onboarding.pageImages.size == 4 }
        repeat(3) { onboarding.findViewById<View>(R.id.next_button).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val themes = onboarding.supportFragmentManager.fragments.filterIsInstance<ThemeBundleOnBoardingFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        StartedApp.idleUntil { themes.childCount > 0 }
        // the trials are store themes: none is a basic theme that the log-in's trial cleanup would uninstall
        val offered = (0 until themes.childCount).map { DataBindingUtil.getBinding<ItemNuxBundleThemeListBinding>(themes.getChildAt(it))!!.viewModel!!.theme.themeId }
        assertTrue(offered.toString(), offered.none { it in listOf("6", "1047", "1048", "1999") })
        themes.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = onboarding.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // Closing the picked theme's sheet with its back button is what moves onboarding on to the
        // enable screen. By then the trial theme id must already be stored.
        sheet.dialog!!.findViewById<View>(R.id.bt_back).performClick()
        assertEquals(KeyboardEnableActivity::class.java.name, nextScreen())
        assertTrue(TutorialPreference.getInstance(app).tutorialThemeId.isNotEmpty())

        // The shadow input method manager lists this app's service as enabled, and the secure
        // setting makes it the default, so the next start treats the keyboard as ready.
        val ime = InputMethodInfo(app.packageName, PlayKeyboardService::class.java.name, "PlayKeyboard", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.id)
        start()
        assertEquals(NUXTutorialActivity::class.java.name, nextScreen())

        TutorialPreference.getInstance(app).isNUXDone = true
        start()
        assertEquals(MyThemeInitializeActivity::class.java.name, nextScreen())

        app.getSharedPreferences("app", 0).edit().putBoolean("isMyThemeInitialized", true).commit()
        val main = start()
        // The main container's fragment is attached after the start returns, so the test waits for
        // it before checking its type.
        StartedApp.idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) != null }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is StoreFragment)
    }
}
