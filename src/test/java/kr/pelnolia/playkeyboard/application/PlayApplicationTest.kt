package kr.pelnolia.playkeyboard.application

import com.google.firebase.FirebaseApp
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
    }
}
