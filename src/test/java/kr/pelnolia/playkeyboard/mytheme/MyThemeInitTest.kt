/*
 * Tests that MyThemeInitializeActivity stores the bundled themes in Realm as my themes, sets the
 * initialized flag, and then starts MainActivity. A stub server is started and stored as the app's
 * server address before each test.
 */
package kr.pelnolia.playkeyboard.mytheme

import android.os.Looper
import io.realm.Realm
import java.io.File
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class MyThemeInitTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // A new server for each test, registered in the "user" preferences where the app reads its
        // address.
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
    }

    /** The bundled themes are stored as my themes, then the main screen opens. */
    @Test
    fun initializeStoresTheDefaultThemes() {
        val activity = Robolectric.buildActivity(MyThemeInitializeActivity::class.java).setup().get()
        // Storing happens off the main thread, so the flag is polled while the looper runs.
        StartedApp.idleUntil { ApplicationPreference.getInstance(app).isMyThemeInitialized }
        assertTrue(ApplicationPreference.getInstance(app).isMyThemeInitialized)
        assertTrue(Realm.getDefaultInstance().where(RealmMyThemeModel::class.java).count() > 0)
        // The jump to the main screen comes after the themes are stored, so two more seconds of
        // looper time are run first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
