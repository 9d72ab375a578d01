package kr.pelnolia.playkeyboard.charge

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import io.realm.Realm
import java.net.HttpURLConnection
import java.net.URL
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.AttendanceStampDialog
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** C12: the attendance stamp from its routes, on the app as StartedApp leaves it, signed in to the stub server as a new user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class AttendanceRouteTest {
    private val base get() = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("admin_server_url", "")!!

    private fun post(path: String, token: String, form: String = ""): JSONObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", token)
        c.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject(c.inputStream.reader().readText())
    }

    /** The keyboard's attendance notice ("try_attendance") opens today's stamp on the charge tab; once it is taken, "attendance" opens the stamp book. */
    @Test
    fun attendanceRouteStampsTodayThenOpensTheStampBook() {
        val main = StartedApp.mainActivity()
        val token = post("auth/register", "", "type=google&token=attendance-test").getString("data")
        // signed in as the app keeps it: the profile in Realm (MainActivity hands it on to UserUtil), the login flag
        Realm.getDefaultInstance().executeTransaction { it.createObject(UserProfileModel::class.java).apply { this.token = token; deviceId = "attendance-device" } }
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        StartedApp.idleUntil { UserUtil.userProfile.token == token }
        PlayInAppActionHandler.handleAction(main, "try_attendance")
        val charge = main.chargeFragment.fragment
        StartedApp.idleUntil { charge.isResumed && (charge.childFragmentManager.findFragmentByTag("attendance_stamp") as? DialogFragment)?.dialog?.isShowing == true }
        val stamp = charge.childFragmentManager.findFragmentByTag("attendance_stamp") as AttendanceStampDialog
        assertEquals("10", stamp.binding!!.rewardText.text.toString()) // day 1's candy on the stamp card
        val t = SystemClock.uptimeMillis()
        stamp.binding!!.rewardLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        stamp.binding!!.rewardLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        StartedApp.idleUntil { stamp.binding!!.stampButton.isEnabled }
        assertEquals(10, post("auth/get-profile", token).getJSONObject("data").getInt("candy")) // day 1's candy, as the stamp book lists it
        stamp.binding!!.stampButton.performClick()
        PlayInAppActionHandler.handleAction(main, "attendance")
        StartedApp.idleUntil { (charge.childFragmentManager.findFragmentByTag("stamp_book") as? StampBookDialog)?.items?.size == 7 }
        val book = charge.childFragmentManager.findFragmentByTag("stamp_book") as StampBookDialog
        assertEquals(listOf(true, false), book.items.take(2).map { (it as StampBookDialog.StampItem).stamp })
        val header = book.binding!!.root as ViewGroup
        assertTrue((0 until header.childCount).any { (header.getChildAt(it) as? TextView)?.text?.toString() == "1 stamp collected" })
    }
}
