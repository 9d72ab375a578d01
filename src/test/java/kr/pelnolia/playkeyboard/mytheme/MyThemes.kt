/*
 * Shared setup for the my-themes tests: registering and signing in an account, storing Realm
 * themes, finding a theme's row once the list has bound it, and opening the live-theme editor for
 * a bought theme. Each helper reads the server address from the "user" preferences, so a test must
 * have stored admin_server_url first. liveEditor depends on the others: it signs in, buys theme
 * 2002 on the server, applies it from the list and opens its editor.
 */
package kr.pelnolia.playkeyboard.mytheme

import android.net.ConnectivityManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import android.view.View
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kr.pelnolia.playkeyboard.common.ui.activity.EditImageActivity
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import org.robolectric.Robolectric
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.mytheme.customtheme.activity.CustomLiveThemeActivity
import com.github.nitrico.lastadapter.Holder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeOneClickDownloadBinding
import org.robolectric.shadows.ShadowToast
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.PlayInAppActionHandler
import kr.pelnolia.playkeyboard.util.UserUtil
import org.robolectric.annotation.Config

/** Stored themes and a signed-in account for the my-themes tests. */
object MyThemes {
/** A registered account, signed in as the app keeps a login (its token in the profile, the login flag). */
fun logIn(name: String): String {
    val app = RuntimeEnvironment.getApplication()
    // Registers with type=google and the given name as the token, so each distinct name gets its
    // own account.
    val c = java.net.URL(app.getSharedPreferences("user", 0).getString("admin_server_url", "") + "auth/register").openConnection() as java.net.HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.outputStream.use { it.write("type=google&token=$name".toByteArray()) }
    // The "data" field of the reply is the account's token.
    val token = org.json.JSONObject(c.inputStream.reader().readText()).getString("data")
    // Only the token is set on the profile; no device id is given here.
    UserUtil.userProfile = UserProfileModel().apply { this.token = token }
    CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
    return token
}

/** The row of a theme in the my-themes list, once the list's diff, worked out off the main thread, has bound it there. */
fun row(fragment: kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment, id: String): Holder<*> {
    val list = fragment.requireActivity().findViewById<RecyclerView>(R.id.theme_recycler_view)
    // Lays the list out at 1080 × 1920 so it creates holders for the rows on screen; without a
    // layout pass findViewHolderForAdapterPosition finds nothing.
    fun laidOut() = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(fragment.recyclerList.indexOfFirst { it is MyThemeListViewModel && it.themeId == id }) as Holder<*>?
    StartedApp.idleUntil { (laidOut()?.binding as? ItemMyThemeListBinding)?.viewModel?.themeId == id }
    return laidOut()!!
}

/**
 * All pairs are written in one transaction, each keyed by its id, so an id already stored makes
 * createObject fail. Defaults: creator "play", status NOT_DOWNLOADED, no expiry.
 */
fun store(vararg themes: Pair<String, String>, creator: String = "play", status: String = "NOT_DOWNLOADED", expiredAt: String? = null) =
        Realm.getDefaultInstance().executeTransaction { realm ->
    for ((id, name) in themes) {
        val model = realm.createObject(RealmMyThemeModel::class.java, id)
        model.name = name
        model.creator = creator
        model.themeStatus = status
        model.expiredAt = expiredAt
    }
}

/** A bought live theme (2002), downloaded and applied from the my-themes tab, opened in the live-theme editor by its row's button. */
fun liveEditor(name: String): CustomLiveThemeActivity {
    // The main activity is started before logIn, so the server address is already stored when the
    // account is registered.
    val activity = StartedApp.mainActivity()
    val token = logIn(name)
    val buy = java.net.URL(RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("admin_server_url", "") + "theme/2002/buy").openConnection() as java.net.HttpURLConnection
    buy.requestMethod = "POST"
    // This request sends the token with a Bearer prefix.
    buy.setRequestProperty("Authorization", "Bearer $token")
    buy.doOutput = true
    // An empty body is still written, so the request goes out as a POST with a body.
    buy.outputStream.use { it.write(ByteArray(0)) }
    // A 200 means theme 2002 now belongs to the account on the server.
    assertEquals(200, buy.responseCode)
    activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
    val fragment = activity.myThemeFragment.fragment
    shadowOf(Looper.getMainLooper()).idle()
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // Calls onAvailable on each registered network callback, as a connection coming up would, so
    // code waiting on connectivity goes ahead.
    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    // Waits for the list to include the bought theme.
    StartedApp.idleUntil { fragment.recyclerList.any { it is MyThemeListViewModel && it.themeId == "2002" } }
    // Tapping the row applies the theme; the keyboard's setting records it as the current theme.
    row(fragment, "2002").itemView.performClick()
    StartedApp.idleUntil { SettingPreference.getInstance(RuntimeEnvironment.getApplication()).themeId == "2002" }
    (row(fragment, "2002").binding as ItemMyThemeListBinding).contentLayout.performClick()
    // Builds the editor from the intent the main activity started when the row's content was
    // tapped.
    return Robolectric.buildActivity(CustomLiveThemeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
}
}
