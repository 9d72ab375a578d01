package kr.pelnolia.playkeyboard.setting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.util.UserUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings' jobs as a user starts them: MainActivity's settings or notification tab, the stub server as the API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class SettingTabJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun provider() {
        // Android creates the manifest's content providers at the process start (TedPermission keeps its context from its own)
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java, "kr.pelnolia.playkeyboard.tedpermissionprovider")
    }

    private fun tab(item: Int): MainActivity = StartedApp.mainActivity().also {
        it.bottomNavigationView.selectedItemId = item
        // the app routes its start once the dynamic-link lookup answers, then shows the selected tab
        StartedApp.idleUntil { it.supportFragmentManager.findFragmentById(R.id.main_container)?.view != null }
        idle()
    }

    /** Taps the settings home's row with this title. */
    private fun tapRow(main: MainActivity, title: Int) {
        row(main.findViewById(R.id.theme_recycler_view), main.getString(title)).performClick()
        idle()
    }

    /** Taps a dialog button that ignores taps within a second of the last (the clock starts at boot). */
    private fun tapLater(view: View) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** Starts the activity that the given one asked for, as Android would. */
    private fun started(from: Activity): Activity = launched(from).get()

    /** The same, as its controller, which takes it through the rest of its life. */
    private fun launched(from: Activity): org.robolectric.android.controller.ActivityController<Activity> {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        idle()
        return controller
    }

    private fun idle() = repeat(20) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under root showing this text. */
    private fun shown(root: View, text: String): View =
        if (root is ViewGroup) (0 until root.childCount).firstNotNullOf { i -> root.getChildAt(i).let { if (texts(it).contains(text)) shown(it, text) else null } } else root

    /** The list with every row laid out, as on a tall screen. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /** The list's row showing this text. */
    private fun row(list: RecyclerView, text: String): View =
        laidOut(list).let { (0 until it.childCount).map { i -> it.getChildAt(i) }.first { row -> texts(row).contains(text) } }

    private fun server(path: String, token: String? = null, body: String? = null): org.json.JSONObject {
        val c = java.net.URL(app.getSharedPreferences("user", 0).getString("admin_server_url", "") + path).openConnection() as java.net.HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { b -> c.requestMethod = "POST"; c.doOutput = true; c.outputStream.use { it.write(b.toByteArray()) } }
        return org.json.JSONObject(c.inputStream.reader().readText())
    }

    /** A registered account, signed in as the app keeps a login (its token in the profile, the login flag); returns its token. */
    private fun logIn(name: String): String {
        val token = server("auth/register", body = "type=google&token=$name").getString("data")
        val id = server("auth/get-profile", token, "").getJSONObject("data").getString("userId")
        UserUtil.userProfile = UserProfileModel().apply { this.token = token; deviceId = id }
        CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        return token
    }

    /** Settings, languages, then the list's last row: the add-language screen. */
    private fun addLanguage(): Activity {
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.setting_title_keyboard_layout)
        val languages = started(main)
        val list = languages.findViewById<RecyclerView>(R.id.recycyler_view)
        list.getChildAt(list.childCount - 1).performClick()
        return started(languages)
    }

    /** Languages, add, the future-language row: a blank email is refused, valid ones (also me@mail.co.kr) are stored for the release notice. */
    @Test
    fun futureLanguageNoticeStoresTheEmail() {
        val add = addLanguage()
        val rows = add.findViewById<RecyclerView>(R.id.recycler)
        row(rows, "English")
        // the list's section header and the bar's title have their words
        row(rows, add.getString(R.string.description_available_inputlang))
        assertTrue(texts(add.findViewById(R.id.main_toolbar)).contains(add.getString(R.string.add_language)))
        row(rows, add.getString(R.string.future_supported_language)).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        tapLater(dialog.findViewById(R.id.btn_right))
        assertEquals(add.getString(R.string.future_supported_dialog_empty), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_input).setText("me@example.com")
        tapLater(dialog.findViewById(R.id.btn_right))
        val stored = { FirebaseDatabase.values.filterKeys { it.startsWith("/language_release_notify/") }.values.toList() }
        assertTrue(stored().contains("me@example.com"))
        // an address on a country's second-level domain is sent as well
        row(rows, add.getString(R.string.future_supported_language)).performClick()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.et_input).setText("me@mail.co.kr")
        tapLater(again.findViewById(R.id.btn_right))
        assertEquals(listOf("me@example.com", "me@mail.co.kr"), stored())
    }

    /** Languages, add, Russian: the layout picker shows each layout's picture and name, the first marked; a tap marks the second instead, and Next stores it for the keyboard. */
    @Test
    fun addedLanguagesSecondLayoutIsPicked() {
        val add = addLanguage()
        row(add.findViewById(R.id.recycler), KeyboardLayouts.LANG_RU_RU.language).performClick()
        val picker = started(add)
        val layouts = listOf(KeyboardLayouts.LAYOUT_RU_QWERTY, KeyboardLayouts.LAYOUT_RU_STUDENT)
        val rows = { layouts.map { row(picker.findViewById(R.id.select_language_recycler), it.layoutName) } }
        // each row shows its picture, and its name on the mark that shows it chosen
        assertTrue(rows().all { (((it as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as android.widget.ImageView).drawable != null })
        val marks = { rows().mapIndexed { i, it -> (shown(it, layouts[i].layoutName) as android.widget.RadioButton).isChecked } }
        assertEquals(listOf(true, false), marks())
        rows()[1].performClick()
        idle()
        assertEquals(listOf(false, true), marks())
        picker.findViewById<View>(R.id.btnSelectLanguageLayout).performClick()
        val enabled = kr.pelnolia.keyboardsdk.PlayKeyboardService.factory.createKeyboardRepository().enabledLayouts
        assertEquals(listOf(KeyboardLayouts.LAYOUT_RU_STUDENT), enabled.filter { it.language == KeyboardLayouts.LANG_RU_RU })
    }

    /** With the chat switch off (its default), "Help and contact" opens the FAQ. */
    @Test
    fun helpAndContactOpensTheFaq() {
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.setting_title_cs)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(R.string.setting_title_cs, next.getIntExtra("title", 0))
    }

    /** The settings home's app info screen. */
    private fun appInfo(): Activity = tab(R.id.navigation_setting).let { tapRow(it, R.string.setting_title_version); started(it) }

    /** Enters the admin password in app info's password dialog, then this value in the dialog it opens, and saves it. */
    private fun adminSets(value: String) {
        val password = ShadowDialog.getLatestDialog()
        password.findViewById<EditText>(R.id.et_input).setText("2014")
        tapLater(password.findViewById(R.id.btn_left))
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_input).setText(value)
        tapLater(input.findViewById(R.id.btn_left))
    }

    /** App info's github icon opens the app's web page; for a signed-in admin, the admin password sets the test server address. */
    @Test
    fun appInfoGithubOpensThePageOrSetsTheTestServer() {
        val info = appInfo()
        // signed out (the app's login preference outlives a test's application)
        CredentialPreference.getInstance().loginEditor.putBoolean("login", false).commit()
        info.findViewById<View>(R.id.image_github).performClick()
        assertEquals("https://vendor.example", shadowOf(info).nextStartedActivity.getStringExtra("url"))
        logIn("github")
        val credentials = kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(app)
        // a user who isn't an admin: the password alone opens nothing
        info.findViewById<View>(R.id.image_github).performClick()
        adminSets("http://localhost:9/")
        assertEquals(StartedApp.server.baseUrl(), credentials.adminServerUrl)
        credentials.userIsAdmin = true
        info.findViewById<View>(R.id.image_github).performClick()
        adminSets("http://localhost:9/")
        assertEquals("http://localhost:9/", credentials.adminServerUrl)
        // the preference object outlives the test: the next tests' clients read it
        credentials.run { adminServerUrl = StartedApp.server.baseUrl(); userIsAdmin = false }
    }

    /** App info's instagram icon opens the app's profile; for an admin, the admin password sets the test version code. */
    @Test
    fun appInfoInstagramOpensTheProfileOrSetsTheTestVersion() {
        val info = appInfo()
        info.findViewById<View>(R.id.image_instagram).performClick()
        assertEquals("https://www.instagram.com/example_account", shadowOf(info).nextStartedActivity.data.toString())
        val credentials = kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(app)
        credentials.userIsAdmin = true
        info.findViewById<View>(R.id.image_instagram).performClick()
        adminSets("600")
        assertEquals("600", credentials.adminVersionCode)
        // the preference object outlives the test: the next tests read it
        credentials.run { adminVersionCode = ""; userIsAdmin = false }
    }

    /** App info's supporters button shows the supporters' text. */
    @Test
    fun appInfoOpensTheSupportersText() {
        val info = appInfo()
        info.findViewById<View>(R.id.button_contributor).performClick()
        val supporter = started(info)
        assertTrue(supporter.findViewById<TextView>(R.id.licenseTV).text.contains("PlayKeyboard supporters"))
    }

    /** App info's buttons and its terms link show their words. */
    @Test
    fun appInfoButtonsShowTheirWords() {
        val info = appInfo()
        val words = listOf(R.id.button_contributor, R.id.button_license, R.id.button_privacy, R.id.button_terms, R.id.text_license)
            .map { info.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Supporters", "Licences", "Privacy policy", "Terms of service", "Terms and policies"), words)
    }

    /** The invitation row shows my code; an empty field is refused; another user's code is taken. */
    @Test
    fun invitationCodeIsShownAndUsed() {
        val main = tab(R.id.navigation_setting)
        val friend = server("recommend/my", server("auth/register", body = "type=google&token=friend").getString("data")).getString("data")
        val token = logIn("me")
        tapRow(main, R.string.SETTING_MENU_INVITATION_CODE)
        StartedApp.idleUntil { main.settingFragment.fragment.invitationDialog != null }
        val dialog = main.settingFragment.fragment.invitationDialog!!.layout
        assertTrue(dialog.findViewById<TextView>(R.id.user_my_invitation_text).text.isNotBlank())
        dialog.findViewById<View>(R.id.bt_done).performClick()
        assertEquals(main.getString(R.string.DIALOG_INVITATION_ERROR_INVALID), dialog.findViewById<TextView>(R.id.tv_message).text)
        dialog.findViewById<EditText>(R.id.et_input).setText(friend)
        dialog.findViewById<View>(R.id.bt_done).performClick()
        StartedApp.idleUntil { dialog.findViewById<TextView>(R.id.tv_message).text == main.getString(R.string.invitation_code_diable) }
        assertEquals(main.getString(R.string.invitation_code_diable), dialog.findViewById<TextView>(R.id.tv_message).text)
        assertTrue(server("auth/get-profile", token, "").getJSONObject("data").getBoolean("isRecommend"))
    }

    /** The notification tab's gear opens the topics; turning marketing on tells the server and keeps the choice. */
    @Test
    fun marketingConsentReachesTheServer() {
        val main = tab(R.id.navigation_noti)
        val token = logIn("marketing")
        StartedApp.idleUntil { main.findViewById<Toolbar>(R.id.notification_center_toolbar) != null }
        main.findViewById<Toolbar>(R.id.notification_center_toolbar).menu.performIdentifierAction(R.id.gear, 0)
        val manage = started(main)
        val list = manage.findViewById<RecyclerView>(R.id.rv_notification)
        val marketing = (manage as kr.pelnolia.playkeyboard.noticenter.manage.activity.NotificationManageActivity).notificationItems
            .indexOfFirst { it is kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationSettingCheck && it.title == manage.getString(R.string.notification_settings_marketing_title) }
        laidOut(list).findViewHolderForAdapterPosition(marketing)!!.itemView.performClick()
        StartedApp.idleUntil { server("auth/get-profile", token, "").getJSONObject("data").optBoolean("isMarketing") }
        assertTrue(server("auth/get-profile", token, "").getJSONObject("data").getBoolean("isMarketing"))
    }

    /** Turning comment replies and likes off, each confirmed, turns off those topics alone; marketing stays as it was. */
    @Test
    fun commentNotificationsOffLeaveMarketing() {
        val main = tab(R.id.navigation_noti)
        val token = logIn("comments")
        server("auth/set-marketing", token, "isMarketing=true")
        val appPref = kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference.getInstance(app).apply { setNotificationPopup(true) }
        StartedApp.idleUntil { main.findViewById<Toolbar>(R.id.notification_center_toolbar) != null }
        main.findViewById<Toolbar>(R.id.notification_center_toolbar).menu.performIdentifierAction(R.id.gear, 0)
        val manage = started(main)
        for (title in listOf(R.string.notification_settings_comments_reply_title, R.string.notification_settings_comments_like_title)) {
            row(manage.findViewById(R.id.rv_notification), manage.getString(title)).performClick()
            tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left))
        }
        val topics = kr.pelnolia.playkeyboard.common.data.local.sharedpreference.NotificationPreference.getInstance().pref
        assertEquals(listOf(false, false), listOf("comments_reply", "comments_like").map { topics.getBoolean(it, true) })
        assertTrue(appPref.isNotificationPopup)
        assertTrue(server("auth/get-profile", token, "").getJSONObject("data").getBoolean("isMarketing"))
    }
    /** The sticker store lists the server's packages; one downloaded shows under Installed, and its delete button removes it. */
    @Test
    fun stickerStoreDownloadAndDelete() {
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.SETTING_MENU_STICKER_STORE)
        val store = started(main) as androidx.fragment.app.FragmentActivity
        val pager = store.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_sticker_store)
        pager.currentItem = 1
        idle()
        val all = store.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.rv_all_sticker)
        val allStickers = store.supportFragmentManager.findFragmentByTag("f1") as kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingAllStickersFragment
        StartedApp.idleUntil { allStickers.items.any { it is kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage } }
        val dog = allStickers.items.indexOfFirst { it is kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage && it.packageName == "Hello Dog" }
        val dogRow = laidOut(all).findViewHolderForAdapterPosition(dog)!!.itemView
        assertEquals("Hello Dog", dogRow.findViewById<TextView>(R.id.text_view10).text.toString())
        dogRow.performClick()
        val detail = started(store)
        assertEquals("artist-2", detail.findViewById<TextView>(R.id.tvArtist).text.toString())
        detail.findViewById<View>(R.id.btnDown).performClick()
        idle()
        assertEquals(detail.getString(R.string.sticker_downloaded), detail.findViewById<TextView>(R.id.btnDown).text.toString())
        pager.currentItem = 0
        idle()
        val mine = store.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.rv_my_sticker)
        laidOut(mine).getChildAt(0).findViewById<View>(R.id.package_icon).performClick()
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right))
        idle()
        assertTrue(kr.pelnolia.keyboardsdk.feature.sticker.RealmStickerService().all.isEmpty())
    }
    /** Word suggestions, smart, my words: an added word is listed and kept for the keyboard; its row's delete removes it. */
    @Test
    fun myWordsAddAndDelete() {
        kr.pelnolia.keyboardsdk.data.pref.SettingPreference.getInstance(app).isWordSuggestionEnabled = true
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.setting_title_word_suggestion)
        val words = started(main)
        row(words.findViewById(R.id.recycler), words.getString(R.string.settings_content_title_smart_words_suggestion)).performClick()
        val smart = started(words)
        row(smart.findViewById(R.id.recycler), smart.getString(R.string.setting_words_suggestions_my_words_title)).performClick()
        val mine = started(smart)
        mine.findViewById<View>(R.id.action).performClick()
        val add = ShadowDialog.getLatestDialog()
        add.findViewById<EditText>(R.id.et_short_text).setText("ㅎㅇ")
        add.findViewById<EditText>(R.id.et_full_text).setText("안녕하세요")
        tapLater(add.findViewById(R.id.btn_confirm))
        idle()
        val repository = kr.pelnolia.keyboardsdk.ext.realm.RealmCustomWordSuggestionRepository()
        assertEquals(listOf("안녕하세요"), repository.customWords.map { it.suggestion })
        row(mine.findViewById(R.id.recycler), "ㅎㅇ → 안녕하세요").findViewById<View>(R.id.item_layout).performClick()
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right))
        idle()
        assertTrue(repository.customWords.isEmpty())
    }
    /** The profile row, manage profile, nickname: a new nickname reaches the server and shows on the screen. */
    @Test
    fun nicknameChangeReachesTheServer() {
        val main = tab(R.id.navigation_setting)
        val token = logIn("profile")
        app.getSharedPreferences("user_register", 0).edit().putBoolean("register_done", true).commit()
        main.findViewById<RecyclerView>(R.id.theme_recycler_view).getChildAt(0).performClick()
        val edit = started(main)
        edit.findViewById<View>(R.id.layout_manage_profile).performClick()
        val info = started(edit)
        info.findViewById<View>(R.id.txt_nickname).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input_dialog_name).setText("새이름")
        dialog.findViewById<View>(R.id.dialog_btn).performClick()
        StartedApp.idleUntil { info.findViewById<TextView>(R.id.txt_nickname).text == "새이름" }
        assertEquals("새이름", info.findViewById<TextView>(R.id.txt_nickname).text.toString())
        assertEquals("새이름", server("auth/get-profile", token, "").getJSONObject("data").getString("userName"))
    }
    /** My info, no birth date yet: the age row asks to enter one; a new birth date and gender reach the server and show on the screen. */
    @Test
    fun birthAndGenderChangeReachTheServer() {
        val main = tab(R.id.navigation_setting)
        val token = logIn("birth")
        UserUtil.userProfile = UserUtil.userProfile.apply { birth = ""; coin = 150 }
        app.getSharedPreferences("user_register", 0).edit().putBoolean("register_done", true).commit()
        main.findViewById<RecyclerView>(R.id.theme_recycler_view).getChildAt(0).performClick()
        val edit = started(main)
        edit.findViewById<View>(R.id.layout_manage_profile).performClick()
        val info = started(edit)
        // the login kept as the app keeps it (LoginResponseConsumer stores the profile, which the start's profile observer reads back), the only one stored
        io.realm.Realm.getDefaultInstance().executeTransaction { it.delete(UserProfileModel::class.java); it.copyToRealmOrUpdate(UserUtil.userProfile) }
        idle()
        info.findViewById<View>(R.id.txt_age).performClick()
        assertEquals(info.getString(R.string.profile_birth_empty_message), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_message).text.toString())
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left))
        ShadowDialog.getLatestDialog().findViewById<DatePicker>(R.id.profile_edit_picker_date).updateDate(2001, 2, 5)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.profile_edit_picker_confirm).performClick()
        info.findViewById<View>(R.id.txt_gender).performClick()
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.profile_edit_picker_number).value = 2
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.profile_edit_picker_confirm).performClick()
        val profile = { server("auth/get-profile", token, "").getJSONObject("data") }
        StartedApp.idleUntil { profile().getString("birth") == "20010305" && profile().getString("gender") == "female" }
        assertEquals(listOf("20010305", "female"), listOf(profile().getString("birth"), profile().getString("gender")))
        assertEquals(info.resources.getStringArray(R.array.profile_gender_list)[2], info.findViewById<TextView>(R.id.txt_gender).text.toString())
        // a second change shows too
        info.findViewById<View>(R.id.txt_gender).performClick()
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.profile_edit_picker_number).value = 1
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.profile_edit_picker_confirm).performClick()
        StartedApp.idleUntil { profile().getString("gender") == "male" }
        idle()
        assertEquals(info.resources.getStringArray(R.array.profile_gender_list)[1], info.findViewById<TextView>(R.id.txt_gender).text.toString())
        // the stored gems are kept through the changes
        assertEquals(150, io.realm.Realm.getDefaultInstance().where(UserProfileModel::class.java).findFirst()!!.coin)
    }
    /** The keyboard's age and gender prompt, for a signed-in user without them, opens the age and gender screen, which greets the user; each step's buttons and labels say what they are. */
    @Test
    fun keyboardPromptOpensTheAgeGenderScreen() {
        StartedApp.useServer()
        // the only stored profile is this login's (the profile observer reads the first)
        io.realm.Realm.getDefaultInstance().executeTransaction { it.delete(UserProfileModel::class.java) }
        StartedApp.signIn(StartedApp.server)
        // marketing declined before, so the last step offers it
        kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference.getInstance(app).setNotificationPopup(false)
        val keyboard = kr.pelnolia.keyboardsdk.BoundKeyboard()
        // the keyboard comes up again, laid out
        keyboard.service.onStartInputView(android.view.inputmethod.EditorInfo().apply { packageName = app.packageName }, false)
        StartedApp.idleUntil { shadowOf(app).latestPopupWindow is kr.pelnolia.keyboardsdk.ui.keyboard.dialog.KeyboardBannerPopup }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_end).performClick()
        val screen = started(keyboard.activity) as kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
        assertTrue(screen.findViewById<TextView>(R.id.age_gender_text).text.contains(UserUtil.getDisplayUserName(screen)))
        val root = screen.findViewById<ViewGroup>(R.id.container)
        assertTrue(texts(root).contains(screen.getString(R.string.update_age_gender_under_14)))
        // 14 or older: the birth date and the picker's Male reach the server
        shown(root, screen.getString(R.string.update_age_gender_14_or_older)).performClick()
        idle()
        val words = listOf(R.string.update_age_gender_birth_title, R.string.update_age_gender_unit_year, R.string.update_age_gender_unit_month, R.string.update_age_gender_unit_day)
        assertTrue(texts(root).containsAll(words.map { screen.getString(it) }))
        screen.fragment2.binding!!.apply { thirdField.setText("2001"); secondField.setText("3"); firstField.setText("5"); agePicker.value = 1 }
        shown(root, screen.getString(R.string.next)).performClick()
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right))
        val profile = { server("auth/get-profile", UserUtil.userProfile.token, "").getJSONObject("data") }
        StartedApp.idleUntil { profile().getString("gender") == "male" }
        assertEquals(listOf("20010305", "male"), listOf(profile().getString("birth"), profile().getString("gender")))
        // the last step's Done, marketing agreed, confirms it with the day and goes back to the main screen
        StartedApp.idleUntil { texts(root).contains(screen.getString(R.string.btn_done)) }
        root.findViewById<android.widget.CheckBox>(R.id.fragment_setting_update_age_gender_3_check_box).isChecked = true
        shown(root, screen.getString(R.string.btn_done)).performClick()
        assertEquals(MainActivity::class.java.name, StartedApp.nextStarted().component!!.className)
        val today = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date())
        assertEquals(screen.getString(R.string.marketing_notification_toast_agree, today), ShadowToast.getTextOfLatestToast())
        // agreed now: the screen's last step, reached again, no longer offers the consent box
        val again = Robolectric.buildActivity(screen.javaClass).setup().get()
        shown(again.findViewById(R.id.container), again.getString(R.string.update_age_gender_under_14)).performClick()
        StartedApp.idleUntil { again.fragment3.binding != null }
        assertTrue(!again.fragment3.binding!!.checkBox.isShown)
    }
    /** In English, the lab's AI live theme row downloads the model and vocab from the server; turned off, they are deleted. */
    @Test
    @Config(qualifiers = "en-rUS")
    fun aiLiveThemeModelDownloadAndDelete() {
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.setting_title_lab)
        val lab = started(main)
        val model = java.io.File(app.filesDir, "ai/android.pt")
        val vocab = java.io.File(app.filesDir, "ai/vocab.txt")
        tapLater(row(lab.findViewById(R.id.recycler), lab.getString(R.string.setting_lab_ai_livetheme_title)))
        StartedApp.idleUntil { model.length() > 0 && vocab.length() > 0 }
        assertTrue(model.length() > 0 && vocab.length() > 0)
        tapLater(row(lab.findViewById(R.id.recycler), lab.getString(R.string.setting_lab_ai_livetheme_title)))
        idle()
        assertTrue(!model.exists() && !vocab.exists())
    }
    /** Word suggestions, manage data: a language's data set is downloaded from the server and installed; the notice under the sets opens the languages. */
    @Test
    fun wordDataSetDownloads() {
        kr.pelnolia.keyboardsdk.data.pref.SettingPreference.getInstance(app).isWordSuggestionEnabled = true
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.setting_title_word_suggestion)
        val words = started(main)
        row(words.findViewById(R.id.recycler), words.getString(R.string.settings_content_title_manage_word_suggestion_data)).performClick()
        val data = started(words)
        row(data.findViewById(R.id.recycler), "English").findViewById<View>(R.id.uninstalled_layout).performClick()
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right))
        val service = kr.pelnolia.keyboardsdk.PlayKeyboardService.factory.createWordSuggestionService(app)
        StartedApp.idleUntil { service.dataSets.any { it.language.language == "English" && it.isInstalled } }
        assertTrue(service.dataSets.any { it.language.language == "English" && it.isInstalled })
        // the row named English is now the installed one (the rows are bound again)
        StartedApp.idleUntil { row(data.findViewById(R.id.recycler), "English").findViewById<View>(R.id.installed_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row(data.findViewById(R.id.recycler), "English").findViewById<View>(R.id.installed_layout).visibility)
        // the notice under the data sets says where languages are added, and a tap opens that screen
        row(data.findViewById(R.id.recycler), data.getString(R.string.setting_words_suggestions_data_language_notice)).performClick()
        assertEquals(data.getString(R.string.setting_title_keyboard_layout), texts(started(data).window.decorView).first())
    }
    /** The sticker store's search, its list on screen, finds the server's package by its name and hides its loading view; a tap opens it. */
    @Test
    fun stickerSearchFindsAPackage() {
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.SETTING_MENU_STICKER_STORE)
        val store = started(main)
        store.findViewById<View>(R.id.open_search).performClick()
        val search = started(store) as kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.activity.SettingSearchStickerActivity
        laidOut(search.findViewById(R.id.rv_search))
        search.findViewById<EditText>(R.id.et_search).apply { setText("dog"); onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
        StartedApp.idleUntil { search.items.any { it is kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage } }
        idle()
        assertEquals(View.GONE, search.findViewById<View>(R.id.lyt_loading).visibility)
        row(search.findViewById(R.id.rv_search), "Hello Dog").performClick()
        assertEquals("artist-2", started(search).findViewById<TextView>(R.id.tvArtist).text.toString())
    }
    /** Key feedback's vibration-strength slider stores the length its preview plays, and shows it again when reopened. */
    @Test
    fun vibrationSliderStoresThePreviewLength() {
        val pref = kr.pelnolia.keyboardsdk.data.pref.SettingPreference.getInstance(app).apply { isKeyVibrationEnabled = true }
        val main = tab(R.id.navigation_setting)
        val slider = { tapRow(main, R.string.setting_title_key_feedback); val s = started(main); row(s.findViewById(R.id.recycler), s.getString(R.string.setting_keyboard_vibration_strength)).findViewById<android.widget.SeekBar>(R.id.seek_bar) }
        val bar = slider()
        val t = android.os.SystemClock.uptimeMillis()
        for ((action, x) in listOf(android.view.MotionEvent.ACTION_DOWN to 1f, android.view.MotionEvent.ACTION_MOVE to bar.width / 2f, android.view.MotionEvent.ACTION_UP to bar.width / 2f)) {
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, 1f, 0))
        }
        assertTrue(bar.progress in 1 until bar.max)
        assertEquals((bar.progress + 1) * 10, pref.vibrationTime)
        // the number beside the title follows the thumb
        assertEquals("${bar.progress + 1}", (bar.parent as View).findViewById<TextView>(R.id.extra_text).text.toString())
        assertEquals(bar.progress, slider().progress)
    }
    /** The shortcuts screen shows the toolbox's keys; renamed keys, saved, are the keyboard's shortcuts in their slots (the Korean list holds the hanja key) and show when the screen is opened again. */
    @Test
    fun shortcutRenameIsSaved() {
        val main = tab(R.id.navigation_setting)
        val open = { tapRow(main, R.string.setting_title_shortcut); started(main).also { laidOut(it.findViewById(R.id.recycler)) } }
        val label = { screen: Activity, i: Int -> screen.findViewById<RecyclerView>(R.id.card_recycler).getChildAt(i).findViewById<EditText>(R.id.label_edit) }
        val screen = open()
        assertEquals("ㅋㅋㅋ", label(screen, 1).text.toString())
        label(screen, 4).setText("내일 봬요")
        label(screen, 8).setText("수고하셨습니다")
        screen.findViewById<View>(R.id.setting_button_ok).performClick()
        val pref = kr.pelnolia.keyboardsdk.data.pref.ToolboxPreference.getInstance(app)
        assertEquals("ㅋㅋㅋ|ㅎㅎㅎ|ㅠㅠ|내일 봬요|감사합니다|수고하셨습니다|확인했습니다|잠시만요", pref.run { listOf(shortcutStringOne, shortcutStringTwo, shortcutStringThree, shortcutStringFour, shortcutStringFive, shortcutStringSix, shortcutStringSeven, shortcutStringEight) }.joinToString("|"))
        assertEquals("수고하셨습니다", label(open(), 8).text.toString())
    }

    /** Toolbar and navigation bar, custom toolbar: the try-typing field shows over the icons; the list's last row (YouTube, hidden), long-pressed and slid up onto the toolbar's row, is added where it was dropped and pushes the sixth shown icon out, the order the keyboard's toolbar reads, and leaving the screen keeps it. */
    @Test
    fun toolbarIconDragIsStored() {
        val main = tab(R.id.navigation_setting)
        tapRow(main, R.string.setting_title_toolbar_navbar)
        val bar = started(main)
        row(bar.findViewById(R.id.recycler), bar.getString(R.string.po_toolbar_custom_title)).performClick()
        val screen = launched(bar)
        assertTrue(screen.get().findViewById<EditText>(R.id.editText).isShown)
        val list = screen.get().findViewById<RecyclerView>(R.id.fragment_setting_toolbar_preference_recycler_view)
        val cell = list.getChildAt(list.childCount - 1)
        val x = cell.x + cell.width / 2f
        val touch = { action: Int, y: Float, left: Float -> list.dispatchTouchEvent(android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis(), action, x - left, y, 0)) }
        touch(android.view.MotionEvent.ACTION_DOWN, cell.y + cell.height / 2f, 0f)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // straight up, half a cell at a time while the icon stays in the list, then a quarter cell under the list's top and a quarter cell left, on the first row: the icon's top and start pass the first icon's
        generateSequence(cell.y) { it - cell.height / 2f }.takeWhile { it > cell.height / 2f }.forEach { touch(android.view.MotionEvent.ACTION_MOVE, it, 0f); shadowOf(android.os.Looper.getMainLooper()).idle() }
        // held at the list's top the helper scrolls on every frame: the finger lifts there at once
        touch(android.view.MotionEvent.ACTION_MOVE, cell.height / 4f, cell.width / 4f)
        touch(android.view.MotionEvent.ACTION_UP, cell.height / 4f, cell.width / 4f)
        idle()
        screen.pause().stop().destroy()
        val shown = kr.pelnolia.keyboardsdk.ext.realm.RealmToolbarRepository().getIcons().filter { it.isShown }.sortedBy { it.index }.map { it.type.name }
        assertEquals("YOUTUBE LIVETHEME CLIPBOARD AUTO_TEXT STICKER TEXT_EMOJI", shown.joinToString(" "))
    }
}
