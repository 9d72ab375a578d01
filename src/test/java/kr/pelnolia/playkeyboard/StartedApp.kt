package kr.pelnolia.playkeyboard

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import co.vellezo.offerwall.Constants
import co.vellezo.offerwall.VellezoInternal
import io.realm.Realm
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The app as a user has it after the start: onboarding and NUX done, the keyboard enabled and default, my themes set up; the stub server (the JVM's one unless given) as its API; the launch intent (a link's) if given. */
object StartedApp {
    /** One server for the JVM: the app's API client keeps the address it was first given. */
    val server: StubServer by lazy { StubServer.start(0, File("stubs/server/resources")) }

    /** Points the app's hosts at the server: its API and content through the app's own admin_server_url setting, and the offerwall SDK's host setting (its public urlInfo, which nothing in the app sets) at the server's offerwall/. */
    fun useServer(server: StubServer = this.server) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        VellezoInternal.urlInfo = Constants.UrlInfo(server.baseUrl() + "offerwall/", server.baseUrl() + "offerwall/support")
    }

    /** Runs the main looper until the app starts an activity; gives its intent. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @JvmOverloads
    fun mainActivity(server: StubServer = this.server, intent: Intent? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        useServer(server)
        TutorialPreference.getInstance(app).run { isOnBoardingDone = true; isNUXDone = true }
        app.getSharedPreferences("app", 0).edit().putBoolean("isMyThemeInitialized", true).commit()
        val ime = "kr.pelnolia.playkeyboard/kr.pelnolia.keyboardsdk.PlayKeyboardService"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).setEnabledInputMethodInfoList(
                listOf(InputMethodInfo("kr.pelnolia.playkeyboard", "kr.pelnolia.keyboardsdk.PlayKeyboardService", "Play", null)))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** An account made on the server, signed in as the app keeps a login (its token, user id and device id in the stored profile, the login flag); gives its token. */
    fun signIn(server: StubServer): String {
        val token = post(server, "auth/register", "type=google&token=" + System.nanoTime()).getString("data")
        val profile = post(server, "auth/get-profile", "", token).getJSONObject("data")
        UserUtil.userProfile = UserProfileModel().apply { this.token = token; userId = profile.getString("userId"); deviceId = profile.getString("_id"); type = "google" }
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(UserUtil.userProfile) }
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        return token
    }

    fun post(server: StubServer, path: String, form: String, token: String = ""): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", token)
        c.outputStream.use { it.write(form.toByteArray()) }
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText())
    }

    /** Runs the main looper until the condition holds (the app's Rx work runs on background threads). */
    fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
    }
}
