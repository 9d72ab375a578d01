/*
 * Runs the my-themes tab with the network up and the stub server answering. Theme 2002 is stored
 * first, and the tab is opened and idled. Then every registered network callback is told the
 * active network is available, which is what starts the server fetch. The test waits for a Basic
 * White row, which was never stored locally, so it can only come from the server's list. Tapping
 * the stored 2002 row must then lead to a dialog whose text_message contains 403.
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
class MyThemesOnlineTest {
    /** Online, the tab lists the theme the server sends; tapping a stored theme the user does not own shows the server's refusal. */
    @Test
    fun myThemesOnline() {
        MyThemes.store("2002" to "Night Sky Live")
        val activity = StartedApp.mainActivity()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        // Idling first lets the fragment register its network callback before the callbacks are
        // fired.
        shadowOf(Looper.getMainLooper()).idle()
        // as a device does, the registered network callback hears of the network that is up
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // activeNetwork!! relies on the shadow reporting an active network. No network state is
        // changed here, only the callbacks are called.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        StartedApp.idleUntil { fragment.recyclerList.any { it is MyThemeListViewModel && it.name == "Basic White" } }
        assertTrue(fragment.recyclerList.any { it is MyThemeListViewModel && it.name == "Basic White" })
        // The helper finds the 2002 row, and its whole item view is tapped.
        MyThemes.row(fragment, "2002").itemView.performClick()
        // the server-failure dialog, among the start's own (the week's marketing popup)
        StartedApp.idleUntil { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.text_message) != null } }
        // Other dialogs may be shown as well, so the last one with a text_message view is picked,
        // and only the 403 status in its text is checked.
        assertTrue(ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(R.id.text_message) != null }.findViewById<TextView>(R.id.text_message).text.contains("403"))
    }
}
