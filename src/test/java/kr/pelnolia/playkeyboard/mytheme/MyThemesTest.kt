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
    /** A16/A15: the my-themes tab (offline) lists the stored themes; tapping one makes it the keyboard's theme. */
    @Test
    fun myThemesListAndApply() {
        Realm.getDefaultInstance().executeTransaction { realm ->
            for ((id, name) in listOf("1047" to "화이트", "1048" to "블랙")) {
                val model = realm.createObject(RealmMyThemeModel::class.java, id)
                model.name = name
                model.creator = "play"
                model.themeStatus = "DOWNLOADED_BUT_NOT_APPLIED"
            }
        }
        val activity = StartedApp.mainActivity()
        // offline, the tab builds its list from the stored themes alone
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size >= 2 }
        val rows = fragment.recyclerList.filterIsInstance<MyThemeListViewModel>()
        assertTrue(rows.map { it.name }.containsAll(listOf("블랙", "화이트")))
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val position = fragment.recyclerList.indexOfFirst { it is MyThemeListViewModel && it.themeId == "1048" }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1048", SettingPreference.getInstance(RuntimeEnvironment.getApplication()).themeId)
    }

    /** A15: online, the tab lists the theme the server sends; tapping a stored theme the user does not own shows the server's refusal. */
    @Test
    fun myThemesOnline() {
        store("2002" to "Night Sky Live")
        val activity = StartedApp.mainActivity()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        shadowOf(Looper.getMainLooper()).idle()
        // as a device does, the registered network callback hears of the network that is up
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        StartedApp.idleUntil { fragment.recyclerList.any { it is MyThemeListViewModel && it.name == "Basic White" } }
        assertTrue(fragment.recyclerList.any { it is MyThemeListViewModel && it.name == "Basic White" })
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val position = fragment.recyclerList.indexOfFirst { it is MyThemeListViewModel && it.themeId == "2002" }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        StartedApp.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_message).text.contains("403"))
    }

    /** A16: a rented theme whose time ends leaves the list; filter by a creator; delete by long-press; download all. */
    @Test
    fun manageMyThemes() {
        store("2004" to "Ocean Wave", creator = "studio-c", status = "DOWNLOADED_BUT_NOT_APPLIED",
                expiredAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + 1000)))
        store("2001" to "Cherry Blossom", "2003" to "Candy Pop", creator = "studio-a", status = "DOWNLOADED_BUT_NOT_APPLIED")
        store("6" to "Basic White")
        val activity = StartedApp.mainActivity()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        val realm = Realm.getDefaultInstance()
        fun stored(id: String) = realm.where(RealmMyThemeModel::class.java).equalTo("id", id).count() > 0
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size == 4 }
        // the rent ends: the theme is deleted
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        StartedApp.idleUntil { !stored("2004") }
        assertFalse(stored("2004"))

        // filter: each creator once; only studio-a's themes stay
        fragment.withBinding(null).toolbar.menu.performIdentifierAction(R.id.theme_filter, 0)
        val filter = ShadowDialog.getLatestDialog()
        val chips = filter.findViewById<RecyclerView>(R.id.recycler_creator).apply { measure(0, 0); layout(0, 0, 800, 800) }
        val names = (0 until chips.childCount).map { (chips.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as TextView }
        assertEquals(listOf("play", "studio-a"), names.map { it.text.toString() }.sorted())
        names.first { it.text == "studio-a" }.performClick()
        filter.findViewById<View>(R.id.close_click_event).performClick()
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size == 2 }
        assertEquals(setOf("2001", "2003"), fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().map { it.themeId }.toSet())

        // long-press a theme, its balloon's delete, the dialog's delete
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val row = list.findViewHolderForAdapterPosition(fragment.recyclerList.indexOfFirst { it is MyThemeListViewModel && it.themeId == "2003" }) as Holder<*>
        (row.binding as ItemMyThemeListBinding).iconImage.performLongClick()
        fragment.balloon!!.getContentView().findViewById<View>(R.id.textDeleteTheme).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.left_click_event).performClick()
        StartedApp.idleUntil { !stored("2003") }
        assertFalse(stored("2003"))

        // download all: the header's button, the dialog's confirm; the not downloaded theme is fetched
        shadowOf(connectivity).setActiveNetworkInfo(network)
        ((list.findViewHolderForAdapterPosition(0) as Holder<*>).binding as ItemMyThemeOneClickDownloadBinding).buttonText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_click_event).performClick()
        val done = activity.getString(R.string.my_theme_one_click_complete)
        StartedApp.idleUntil { ShadowToast.getTextOfLatestToast() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast())
    }

    /** A18: a shared custom theme's link adds it to my themes and applies it; a bad id shows the server's refusal. */
    @Test
    fun importSharedCustomTheme() {
        val activity = StartedApp.mainActivity()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        logIn("mytheme-test")

        PlayInAppActionHandler.handleAction(activity, "custom-theme/c-100")
        StartedApp.idleUntil { SettingPreference.getInstance(app).themeId == "c-100" }
        assertEquals("c-100", SettingPreference.getInstance(app).themeId)
        assertEquals(1L, Realm.getDefaultInstance().where(RealmMyThemeModel::class.java).equalTo("id", "c-100").count())

        PlayInAppActionHandler.handleAction(activity, "custom-theme/c-999")
        StartedApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(2131429039)?.text == "no such shared theme" }
        assertEquals("no such shared theme", ShadowDialog.getLatestDialog().findViewById<TextView>(2131429039).text)
    }

    /** A29: a photo picked for the profile is cropped (profile mode) and the crop is uploaded. */
    @Test
    fun cropProfilePhoto() {
        StartedApp.mainActivity()
        logIn("crop-test")
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "picked.png").apply { writeBytes(File("stubs/server/resources/image.png").readBytes()) }
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // the gallery answers the pick (request 101) with the photo
        shadowOf(profile).callOnActivityResult(101, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(profile).nextStartedActivityForResult
        assertEquals("profile_mode", crop.intent.getStringExtra("edit_mode"))
        val edit = Robolectric.buildActivity(EditImageActivity::class.java, crop.intent).setup().get()
        StartedApp.idleUntil { edit.findViewById<View>(R.id.tv_save).hasOnClickListeners() }
        edit.findViewById<View>(R.id.tv_save).performClick()
        StartedApp.idleUntil { edit.isFinishing }
        assertEquals(1000001, shadowOf(edit).resultCode)
        shadowOf(profile).receiveResult(crop.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val done = app.getString(R.string.profile_image_edit_success)
        StartedApp.idleUntil { ShadowToast.getTextOfLatestToast() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast())
    }

    /** A17: a bought live theme, downloaded from my themes, opens in the live-theme editor; opacity and a check change the stored live theme. */
    @Test
    fun editLiveTheme() {
        val activity = StartedApp.mainActivity()
        val token = logIn("live-test")
        val buy = java.net.URL(RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("admin_server_url", "") + "theme/2002/buy").openConnection() as java.net.HttpURLConnection
        buy.requestMethod = "POST"
        buy.setRequestProperty("Authorization", "Bearer $token")
        buy.doOutput = true
        buy.outputStream.use { it.write(ByteArray(0)) }
        assertEquals(200, buy.responseCode)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        shadowOf(Looper.getMainLooper()).idle()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        StartedApp.idleUntil { fragment.recyclerList.any { it is MyThemeListViewModel && it.themeId == "2002" } }
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        fun row() = list.findViewHolderForAdapterPosition(fragment.recyclerList.indexOfFirst { it is MyThemeListViewModel && it.themeId == "2002" }) as Holder<*>
        row().itemView.performClick()
        val app = RuntimeEnvironment.getApplication()
        StartedApp.idleUntil { SettingPreference.getInstance(app).themeId == "2002" }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (row().binding as ItemMyThemeListBinding).contentLayout.performClick()
        val editor = Robolectric.buildActivity(CustomLiveThemeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = editor.findViewById<RecyclerView>(R.id.rv_make_my_theme).apply { measure(0, 0); layout(0, 0, 1080, 10000) }
        (rows.findViewHolderForAdapterPosition(5) as Holder<*>).binding.root.findViewById<android.widget.SeekBar>(R.id.alpha_slider).progress = 30
        rows.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val stored = PlayKeyboardService.factory.createLiveThemeRepository(app, "2002").liveTheme
        assertEquals(0.3, stored.backgroundCurtainOpacity, 0.001)
        assertEquals(editor.liveTheme.keyBackgroundOpacity <= 0.5, stored.keyBackgroundOpacity > 0.5)
    }

    /** A registered account, signed in as the app keeps a login (its token in the profile, the login flag). */
    private fun logIn(name: String): String {
        val app = RuntimeEnvironment.getApplication()
        val c = java.net.URL(app.getSharedPreferences("user", 0).getString("admin_server_url", "") + "auth/register").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("type=google&token=$name".toByteArray()) }
        val token = org.json.JSONObject(c.inputStream.reader().readText()).getString("data")
        UserUtil.userProfile = UserProfileModel().apply { this.token = token }
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        return token
    }

    private fun store(vararg themes: Pair<String, String>, creator: String = "play", status: String = "NOT_DOWNLOADED", expiredAt: String? = null) =
            Realm.getDefaultInstance().executeTransaction { realm ->
        for ((id, name) in themes) {
            val model = realm.createObject(RealmMyThemeModel::class.java, id)
            model.name = name
            model.creator = creator
            model.themeStatus = status
            model.expiredAt = expiredAt
        }
    }
}
