/*
 * Stores two themes directly in Realm, opens the my-themes tab offline and applies one by tapping
 * its row. The rows are created in one transaction with their id as primary key, so createObject
 * throws if a row with that id already exists. The test finds the row for 1048 by its index in
 * recyclerList and lays out the RecyclerView so that a holder exists there. It then clicks the row
 * and expects SettingPreference to name 1048 as the theme.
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
class MyThemesTest {
    /** The my-themes tab (offline) lists the stored themes; tapping one makes it the keyboard's theme. */
    @Test
    fun myThemesListAndApply() {
        Realm.getDefaultInstance().executeTransaction { realm ->
            for ((id, name) in listOf("1047" to "화이트", "1048" to "블랙")) {
                // createObject sets the primary key at creation, and the other fields are filled
                // in afterwards within the same transaction.
                val model = realm.createObject(RealmMyThemeModel::class.java, id)
                model.name = name
                model.creator = "play"
                // Both are stored as downloaded but not applied, so the tap is what applies 1048.
                model.themeStatus = "DOWNLOADED_BUT_NOT_APPLIED"
            }
        }
        val activity = StartedApp.mainActivity()
        // offline, the tab builds its list from the stored themes alone
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        // At least two rather than exactly two, so any further rows the tab shows do not stall the
        // wait.
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size >= 2 }
        val rows = fragment.recyclerList.filterIsInstance<MyThemeListViewModel>()
        // containsAll ignores order and any extra names.
        assertTrue(rows.map { it.name }.containsAll(listOf("블랙", "화이트")))
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The index in recyclerList is used as the adapter position. This holds only while the
        // adapter shows recyclerList's items in the same order.
        val position = fragment.recyclerList.indexOfFirst { it is MyThemeListViewModel && it.themeId == "1048" }
        // The holder is null unless that position falls within the 1920 px that was laid out.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling runs the work queued by the click before the preference is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1048", SettingPreference.getInstance(RuntimeEnvironment.getApplication()).themeId)
    }
}
