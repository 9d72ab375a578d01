/*
 * Signs a registered user in on a stub server, starts the main screen, and finds the marketing
 * popup among the shown dialogs by its message. It then hands the app an FCM token as an
 * already-completed task. Once the stored profile's platform field holds that token, the upload's
 * own consent request is given time to land before the popup's right button is tapped. The server
 * must then record marketing consent for the signed-in token.
 */
package kr.pelnolia.playkeyboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.main.callbacks.FcmTokenCompleteListener
import com.google.android.gms.tasks.Tasks
import io.realm.Realm
import java.io.File
import java.time.Duration
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MarketingConsentTest {
    /** With the device's FCM token sent, the start's marketing popup's yes still reaches the server as the signed-in user. */
    @Test
    fun marketingConsentReachesTheServerAfterTheFcmUpload() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        val token = StartedApp.signIn(server)
        RegisterPreference.getInstance().editor.putBoolean("register_done", true).commit()
        val main = StartedApp.mainActivity(server)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getShownDialogs().single { it.findViewById<TextView>(R.id.dialog_message)?.text?.toString() == main.getString(R.string.msg_main_alert_notification) }
        // the token as Play services hands it to the app
        FcmTokenCompleteListener(main).onComplete(Tasks.forResult("device-fcm"))
        // Reads the first profile row from the default Realm. Checking its token field separately
        // shows the FCM value does not replace the sign-in token that isMarketing is later asked
        // about.
        StartedApp.idleUntil { Realm.getDefaultInstance().where(UserProfileModel::class.java).findFirst()?.platform == "device-fcm" }
        assertNotEquals("device-fcm", Realm.getDefaultInstance().where(UserProfileModel::class.java).findFirst()!!.token)
        Thread.sleep(1000) // the upload's own consent request (the stored choice: no) lands first
        // Advances the looper clock a second so the popup's button accepts the tap after its
        // safe-click delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.findViewById<View>(R.id.btn_right).performClick()
        StartedApp.idleUntil { server.isMarketing(token) }
        assertTrue(server.isMarketing(token))
    }
}
