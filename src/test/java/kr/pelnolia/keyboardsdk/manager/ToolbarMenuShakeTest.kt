package kr.pelnolia.keyboardsdk.manager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kr.pelnolia.keyboardsdk.BoundKeyboard
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class ToolbarMenuShakeTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /** Binds the keyboard with the served shake window ending at [expireShakeTime]; the time the menu icon last shook. */
    private fun lastShakeWithWindowUntil(expireShakeTime: Long): Long {
        val pref = SettingPreference.getInstance(app)
        TutorialPreference.getInstance(app).isNUXDone = true
        // today's window is already fetched, so the toolbar asks no server
        pref.lastGetShakeDataFromServer = SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        pref.setPlkeyMenuLastAnim(0L)
        pref.setExpireShakeTime(expireShakeTime)
        BoundKeyboard()
        return pref.getPlkeyMenuLastAnim()
    }

    /** The menu icon shakes while a served shake window is open, and not without one. */
    @Test
    fun menuIconShakesOnlyUntilTheWindowExpires() {
        assertEquals(0L, lastShakeWithWindowUntil(0L))
        assertNotEquals(0L, lastShakeWithWindowUntil(System.currentTimeMillis() + 86_400_000L))
    }
}
