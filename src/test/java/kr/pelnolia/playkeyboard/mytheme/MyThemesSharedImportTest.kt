/*
 * Sends two in-app action strings of the form custom-theme/<id> through PlayInAppActionHandler,
 * with the main activity on the my-themes tab. The first id must end up both as the keyboard's
 * theme id in SettingPreference and as exactly one Realm row, so a duplicate insert would fail the
 * count. The second id must lead to a dialog whose text view carries the server's message. Both
 * outcomes are awaited with idleUntil before they are asserted.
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MyThemesSharedImportTest {
    /** A shared custom theme's link adds it to my themes and applies it; a bad id shows the server's refusal. */
    @Test
    fun importSharedCustomTheme() {
        val activity = StartedApp.mainActivity()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // The login comes after the tab is shown and before any action is handled.
        MyThemes.logIn("mytheme-test")

        PlayInAppActionHandler.handleAction(activity, "custom-theme/c-100")
        StartedApp.idleUntil { SettingPreference.getInstance(app).themeId == "c-100" }
        assertEquals("c-100", SettingPreference.getInstance(app).themeId)
        // Realm's count() returns a Long, hence the 1L.
        assertEquals(1L, Realm.getDefaultInstance().where(RealmMyThemeModel::class.java).equalTo("id", "c-100").count())

        PlayInAppActionHandler.handleAction(activity, "custom-theme/c-999")
        // The ?. chain keeps the condition false, instead of throwing, while no dialog or view
        // exists yet. The view is looked up by a raw resource id.
        StartedApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(2131429039)?.text == "no such shared theme" }
        assertEquals("no such shared theme", ShadowDialog.getLatestDialog().findViewById<TextView>(2131429039).text)
    }
}
