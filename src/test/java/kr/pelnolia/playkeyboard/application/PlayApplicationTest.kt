package kr.pelnolia.playkeyboard.application

import com.google.firebase.FirebaseApp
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
    }
}
