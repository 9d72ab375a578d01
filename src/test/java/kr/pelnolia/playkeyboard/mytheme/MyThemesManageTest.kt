/*
 * Runs one session of the my-themes tab offline through expiry, creator filtering and deletion,
 * then goes online for download-all. Four themes are stored first: one whose expiry is one second
 * ahead, two by studio-a, and one with no creator or status given. With the network removed, the
 * tab builds its list from storage. The filter dialog, the long-press balloon and the confirm
 * dialogs are reached through ShadowDialog or the fragment and clicked in turn. Each step waits on
 * Realm or on the fragment's recyclerList before asserting.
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
class MyThemesManageTest {
    /** A rented theme whose time ends leaves the list; filter by a creator; delete by long-press; download all. */
    @Test
    fun manageMyThemes() {
        // The expiry is now plus 1000 ms, formatted as UTC with milliseconds and a trailing Z. The
        // formatter's time zone is set to UTC so that the Z holds.
        MyThemes.store("2004" to "Ocean Wave", creator = "studio-c", status = "DOWNLOADED_BUT_NOT_APPLIED",
                expiredAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + 1000)))
        MyThemes.store("2001" to "Cherry Blossom", "2003" to "Candy Pop", creator = "studio-a", status = "DOWNLOADED_BUT_NOT_APPLIED")
        MyThemes.store("6" to "Basic White")
        val activity = StartedApp.mainActivity()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so that download-all can restore it later.
        val network = connectivity.activeNetworkInfo
        // A null active network makes the tab run offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        val realm = Realm.getDefaultInstance()
        // Checks Realm directly, so removal is proven in storage and not only in the list.
        fun stored(id: String) = realm.where(RealmMyThemeModel::class.java).equalTo("id", id).count() > 0
        // Four rows are expected: 2004, 2001, 2003 and 6.
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size == 4 }
        // the rent ends: the theme is deleted
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        StartedApp.idleUntil { !stored("2004") }
        assertFalse(stored("2004"))

        // filter: each creator once; only studio-a's themes stay
        fragment.withBinding(null).toolbar.menu.performIdentifierAction(R.id.theme_filter, 0)
        val filter = ShadowDialog.getLatestDialog()
        // The chip list has no children to read until it is laid out.
        val chips = filter.findViewById<RecyclerView>(R.id.recycler_creator).apply { measure(0, 0); layout(0, 0, 800, 800) }
        // Each chip's text view is the first child of its item view.
        val names = (0 until chips.childCount).map { (chips.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as TextView }
        // Sorting drops chip order from the check. studio-c is absent because its only theme
        // expired, and studio-a shows once even though it has two themes.
        assertEquals(listOf("play", "studio-a"), names.map { it.text.toString() }.sorted())
        names.first { it.text == "studio-a" }.performClick()
        filter.findViewById<View>(R.id.close_click_event).performClick()
        // After closing, only studio-a's 2001 and 2003 should remain.
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size == 2 }
        assertEquals(setOf("2001", "2003"), fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().map { it.themeId }.toSet())

        // long-press a theme, its balloon's delete, the dialog's delete
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        (MyThemes.row(fragment, "2003").binding as ItemMyThemeListBinding).iconImage.performLongClick()
        // The long-press shows a balloon held by the fragment. Its delete entry opens a dialog
        // whose left_click_event control confirms.
        fragment.balloon!!.getContentView().findViewById<View>(R.id.textDeleteTheme).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.left_click_event).performClick()
        StartedApp.idleUntil { !stored("2003") }
        assertFalse(stored("2003"))

        // download all: the header's button, the dialog's confirm; the not downloaded theme is fetched
        shadowOf(connectivity).setActiveNetworkInfo(network)
        ((list.findViewHolderForAdapterPosition(0) as Holder<*>).binding as ItemMyThemeOneClickDownloadBinding).buttonText.performClick()
        // The network was restored first, and the header at position 0 holds the download-all
        // button. In this dialog, close_click_event confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_click_event).performClick()
        val done = activity.getString(R.string.my_theme_one_click_complete)
        // Completion is reported by a toast, which is awaited.
        StartedApp.idleUntil { ShadowToast.getTextOfLatestToast() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast())
    }
}
