/*
 * Checks that the application Robolectric builds from the manifest is fully wired. It verifies the
 * app singleton, Firebase, Realm's schema version, the stored migration version and the keyboard's
 * link to the app.
 */
package kr.pelnolia.playkeyboard.application

import com.google.firebase.FirebaseApp
import io.realm.Realm
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayApplicationTest {
    @Test
    fun startsFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, PlayApplication.instance)
        assertSame(app, FirebaseApp.getInstance().applicationContext)
        // the app's Realm configuration
        assertEquals(PlayApplication.REALM_SCHEMA_VERSION, Realm.getDefaultConfiguration()!!.schemaVersion)
        // its wiring: a first run's migrations stored the current version, and the keyboard reaches the app
        assertTrue((app as PlayApplication).appInitializer.isFirstRun)
        // The default of 0 means that a missing "version" key fails here, rather than passing by
        // chance.
        assertEquals(543, ApplicationPreference.getInstance(app).prefs.getInt("version", 0))
        assertTrue(PlayKeyboardService.appInterface is PlayKeyboardAppInterfaceImpl)
    }
}
