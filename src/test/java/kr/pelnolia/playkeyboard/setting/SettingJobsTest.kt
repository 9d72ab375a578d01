package kr.pelnolia.playkeyboard.setting

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage
import kr.pelnolia.keyboardsdk.feature.sticker.RealmStickerService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.UserUtil
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingFAQDetailActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.SelectLanguageLayoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

/** The settings screens as the settings home opens them: SettingActivity with the row's title, the stub server as the API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class SettingJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // one server for the class: the app's API client keeps the address it was first given
        val server: StubServer = StubServer.start(0, File("stubs/server/resources"))
    }

    @Before
    fun server() {
        // Android creates the manifest's content providers at the process start (TedPermission keeps its context from its own)
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java, "kr.pelnolia.playkeyboard.tedpermissionprovider")
        // what Android's runtime sets for every process; the app's HTTP interceptor sends it as the User-Agent
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
    }

    private fun open(title: Int): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java).putExtra("title", title)).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The settings home lists its groups and rows; a row opens its screen in SettingActivity (hosted here by an app BaseActivity, as SettingFragment needs one for its Realm). */
    @Test
    fun settingsHomeOpensTheRowsScreen() {
        val host = open(R.string.setting_title_version)
        host.supportFragmentManager.beginTransaction().replace(R.id.fragment_loading, SettingFragment(), "SettingFragment").commitNow()
        idle()
        val list = host.findViewById<RecyclerView>(R.id.theme_recycler_view)!!
        val notices = host.getString(R.string.setting_title_noti)
        assertTrue(texts(list).contains(host.getString(R.string.title_common)))
        row(list, notices).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, next.component!!.className)
        assertEquals(notices, texts(Robolectric.buildActivity(SettingActivity::class.java, next).setup().get().window.decorView).first())
    }

    /** The FAQ lists the server's question groups; a tap opens the group's questions. */
    @Test
    fun faqListsTheServersGroups() {
        val activity = open(R.string.setting_title_cs)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Keyboard", "Themes")))
        val list = activity.findViewById<RecyclerView>(R.id.faq_list)!!
        list.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SettingFAQDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertTrue(texts(detail.window.decorView).contains("How do I turn the keyboard on?"))
    }

    /** A group's questions stay on screen when the detail screen is recreated (a rotation). */
    @Test
    fun faqDetailSurvivesRecreation() {
        open(R.string.setting_title_cs).findViewById<RecyclerView>(R.id.faq_list)!!.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SettingFAQDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().recreate()
        idle()
        assertTrue(texts(detail.get().window.decorView).contains("How do I turn the keyboard on?"))
    }

    /** The notices list shows the server's notices; a tap opens the notice. */
    @Test
    fun noticesListTheServersNotices() {
        val activity = open(R.string.setting_title_noti)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Welcome", "New themes")))
        // the screen ignores taps within a second of the clock's start (Robolectric's clock starts at boot)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<RecyclerView>(R.id.rv_notice)!!.getChildAt(0).performClick()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SettingNoticeFragment")!!
        val detail = fragment.childFragmentManager.findFragmentByTag("detail") as androidx.fragment.app.DialogFragment
        assertTrue(texts(detail.dialog!!.window!!.decorView).isNotEmpty())
    }

    /** A tap on a keyboard setting's row stores it where the keyboard reads it. */
    @Test
    fun convenienceRowStoresTheSettingTheKeyboardReads() {
        val activity = open(R.string.setting_title_convenience)
        val pref = SettingPreference.getInstance(app)
        val before = pref.isAutoCapticalEnabled
        val title = activity.getString(R.string.setting_auto_capitalization)
        row(activity.findViewById(R.id.recycler)!!, title).performClick()
        idle()
        assertEquals(!before, pref.isAutoCapticalEnabled)
        assertEquals(!before, row(activity.findViewById(R.id.recycler)!!, title).findViewById<android.widget.CompoundButton>(R.id.switch_view)!!.isChecked)
        // a slider dragged to its end stores its top value (the long-press time: 1 s, in tenths)
        val bar = row(activity.findViewById(R.id.recycler)!!, activity.getString(R.string.setting_long_preess_time_title)).findViewById<android.widget.SeekBar>(R.id.seek_bar)!!
        val t = android.os.SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to bar.width.toFloat(), MotionEvent.ACTION_UP to bar.width.toFloat())) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 1f, 0))
        }
        assertEquals(10, pref.longClickDelayTimeSetting)
    }

    /** The languages screen lists the enabled layouts; picking another layout for one stores it for the keyboard. */
    @Test
    fun languageLayoutChangeIsStored() {
        val activity = open(R.string.setting_title_keyboard_layout)
        val repository = PlayKeyboardService.factory.createKeyboardRepository()
        val first = repository.enabledLayouts[0]
        val list = activity.findViewById<RecyclerView>(R.id.recycyler_view)!!
        assertEquals(repository.enabledLayouts.size + 1, list.childCount)
        assertTrue(texts(list.getChildAt(0)).containsAll(listOf(first.language.language, first.layoutName)))
        list.getChildAt(0).performClick()
        val pick = Robolectric.buildActivity(SelectLanguageLayoutActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        val other = pick.items.indexOfFirst { it.layout != first }
        pick.findViewById<RecyclerView>(R.id.select_language_recycler)!!.getChildAt(other).performClick()
        pick.findViewById<View>(R.id.btnSelectLanguageLayout)!!.performClick()
        idle()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals(pick.items[other].layout.layoutID, repository.enabledLayouts.first { it.language.locale == first.language.locale }.layoutID)
    }

    /** The autotext list shows the stored phrases; editing one in its dialog stores the new text for the keyboard; Add adds the phone's email account. */
    @Test
    fun autotextEditIsStored() {
        AutoTextModel.create(AutoTextRealmService().getRealm(), "see you soon")
        val activity = open(R.string.setting_title_boilerplate)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // the row shows the stored phrase
        row(activity.findViewById(R.id.recycler)!!, "see you soon").performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_input)!!.setText("see you tomorrow")
        dialog.findViewById<View>(R.id.btn_right)!!.performClick()
        idle()
        assertEquals("see you tomorrow", AutoTextRealmService().getAll().last().text)
        // its delete button asks with the phrase, then deletes it
        val count = AutoTextRealmService().getAll().size
        activity.findViewById<RecyclerView>(R.id.recycler)!!.getChildAt(count - 1).findViewById<View>(R.id.icon_image)!!.performClick()
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(ask.findViewById<TextView>(R.id.dialog_message)!!.text.contains("see you tomorrow"))
        ask.findViewById<View>(R.id.btn_right)!!.performClick()
        idle()
        assertEquals(count - 1, AutoTextRealmService().getAll().size)
        // Add asks to add the phone's own number and accounts, then adds its email account
        shadowOf(android.accounts.AccountManager.get(app)).addAccount(android.accounts.Account("me@example.com", "com.google"))
        activity.findViewById<View>(R.id.action)!!.performClick()
        val add = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.dialog_autotext_add_message), add.findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        add.findViewById<View>(R.id.btn_right)!!.performClick()
        idle()
        assertTrue(AutoTextRealmService().getAll().any { it.text == "me@example.com" })
    }

    /** Settings backed up under a password (the screen then shows the latest backup) come back, after a change, through restore with that password, a downloaded sticker package fetched again from the server. */
    @Test
    fun backupThenRestoreBringsTheSettingsBack() {
        logIn()
        val realm = AutoTextRealmService().getRealm()
        AutoTextModel.create(realm, "my address")
        RealmStickerService().create(StickerPackage(101, "my cat"))
        val activity = open(R.string.setting_title_backup)
        val fm = activity.supportFragmentManager
        val latest = activity.findViewById<TextView>(R.id.backup_content)!!
        assertEquals(activity.getString(R.string.setting_backup_desc_without_data), latest.text.toString())
        activity.findViewById<View>(R.id.btnBackUp)!!.performClick(); idle()
        dialogView(fm, "sync_backup_dialog").findViewById<View>(R.id.bt_toolbar_confirm)!!.performClick(); idle()
        val backup = dialogView(fm, "sync_password_backup_dialog")
        backup.findViewById<android.widget.EditText>(R.id.et_password)!!.apply { requestFocus(); setText("pass1234") }
        backup.findViewById<android.widget.EditText>(R.id.et_password_confirm)!!.apply { requestFocus(); setText("pass1234") }
        backup.findViewById<View>(R.id.bt_toolbar_confirm)!!.performClick(); idle()
        assertTrue(latest.text.startsWith(activity.getString(R.string.setting_backup_desc_with_data, "")))
        AutoTextModel.reset(realm, emptyList())
        activity.findViewById<View>(R.id.btnRestore)!!.performClick(); idle()
        dialogView(fm, "sync_restore_dialog").findViewById<View>(R.id.restore_instruction_confirm)!!.performClick(); idle()
        val restore = dialogView(fm, "sync_password_restore_dialog")
        restore.findViewById<android.widget.EditText>(R.id.et_password)!!.setText("wrong999")
        restore.findViewById<View>(R.id.bt_toolbar_confirm)!!.performClick(); idle()
        assertEquals(activity.getString(R.string.setting_sync_password_failed), restore.findViewById<TextView>(R.id.message)!!.text.toString())
        restore.findViewById<android.widget.EditText>(R.id.et_password)!!.setText("pass1234")
        restore.findViewById<View>(R.id.bt_toolbar_confirm)!!.performClick(); idle()
        assertTrue(AutoTextRealmService().getAll().any { it.text == "my address" })
        assertEquals(listOf("Happy Cat" to 2), RealmStickerService().all.map { it.packageName to it.stickerList.size })
    }

    /** App info shows the version and the server's latest, and opens the terms page in the app's web view. */
    @Test
    fun appInfoShowsTheVersionAndOpensTheTerms() {
        val activity = open(R.string.setting_title_version)
        assertTrue(activity.findViewById<TextView>(R.id.text_version)!!.text.contains("1.19.01"))
        assertTrue(activity.findViewById<TextView>(R.id.app_version)!!.text.contains("5.4.3"))
        activity.findViewById<View>(R.id.button_terms)!!.performClick()
        assertEquals(activity.getString(R.string.url_terms), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    private fun dialogView(fm: androidx.fragment.app.FragmentManager, tag: String) = (fm.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireView()

    /** A registered account, signed in as the app keeps a login (its token in the profile, the login flag). */
    private fun logIn() {
        val c = java.net.URL(server.baseUrl() + "auth/register").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("type=google&token=setting-test".toByteArray()) }
        val token = org.json.JSONObject(c.inputStream.reader().readText()).getString("data")
        UserUtil.userProfile = UserProfileModel().apply { this.token = token }
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
    }

    /** The list's row showing this text, every row laid out as on a tall screen. */
    private fun row(list: RecyclerView, text: String): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }
}
