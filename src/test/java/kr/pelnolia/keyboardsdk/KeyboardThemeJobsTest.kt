package kr.pelnolia.keyboardsdk

import android.content.Context
import android.view.ContentInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.realm.Realm
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService
import kr.pelnolia.playkeyboard.util.UserUtil
import org.json.JSONObject
import org.robolectric.Robolectric
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipboardKeyboardView
import kr.pelnolia.keyboardsdk.feature.emoji.EmojiKeyboardView
import kr.pelnolia.keyboardsdk.feature.menu.MenuKeyboardView
import kr.pelnolia.keyboardsdk.feature.textemoji.TextEmojiKeyboardView
import kr.pelnolia.keyboardsdk.ui.keyboard.dialog.KeyboardThemePurchaseDialog
import com.google.android.gms.ads.AdView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbar.AiFeedbackToolbarNotificationPopup
import kr.pelnolia.keyboardsdk.util.LiveThemeKeywordUtil
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.common.func.ailivetheme.AiLiveThemeRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import server.StubServer

/** The keyboard's theme jobs through the bound keyboard, with the stub server as the app's API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class KeyboardThemeJobsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    companion object {
        // one server for the class: the keyboard's API client keeps the first base URL it is built with
        val server: StubServer by lazy { StubServer.start(0, File("stubs/server/resources")) }
    }

    @Before
    fun setUp() {
        CredentialPreference.getInstance(app).run { adminServerUrl = server.baseUrl(); userToken = "" }
        TutorialPreference.getInstance(app).isNUXDone = true
        // the in-memory Realm outlives each test's files
        Realm.getInstance(realmLibraryConfig).run { executeTransaction { it.deleteAll() }; close() }
        // FileProvider keeps the first test's files folder, while Robolectric gives each test a new one
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as HashMap<*, *>).clear() }
        // as are the preferences' singletons
        SettingPreference.getInstance(app).run { isAiLiveThemeEnabled = false; isAiLiveThemeReady = false; setPreviewThemeId("") }
    }

    private fun post(path: String, body: String, token: String = "") = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        if (token.isNotEmpty()) setRequestProperty("Authorization", token)
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.write(body.toByteArray())
        inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /** A new account on the server (a new user's gems buy the live theme); its token. */
    private fun register(name: String): String =
        JSONObject(post("auth/register", "type=local&email=$name%40example.com&password=secret1&userName=$name")).getString("data")

    private fun BoundKeyboard.relayout() {
        val root = service.contentView!!
        val metrics = activity.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        idle()
    }

    /** Taps the toolbar icon of [type]. */
    private fun BoundKeyboard.tapToolbar(type: ToolbarIcon.Type) {
        // the toolbar ignores taps within a second of the last one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val rv = service.contentView!!.findViewById<RecyclerView>(R.id.rv_toolbar)
        val position = service.topBarManager.icons.indexOfFirst { it.type == type }
        rv.scrollToPosition(position)
        StartedApp.idleUntil { rv.requestLayout(); relayout(); rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        relayout()
    }

    /** [root] and every view under it. */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** The views under [root] that show [text]. */
    private fun textViews(root: View, text: String): List<TextView> = when (root) {
        is TextView -> if (root.text.toString() == text) listOf(root) else emptyList()
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun BoundKeyboard.menu(): MenuKeyboardView {
        tapToolbar(ToolbarIcon.Type.MENU)
        val menu = service.contentView!!.findViewById<RecyclerView>(R.id.rv_kbd_theme_recommend).parent as View
        StartedApp.idleUntil { relayout(); (menu.findViewById<RecyclerView>(R.id.rv_kbd_theme_recommend).adapter?.itemCount ?: 0) > 2 }
        return generateSequence(menu) { it.parent as? View }.filterIsInstance<MenuKeyboardView>().first()
    }

    /** The live theme 2002 from the stub, previewed from the menu (the app's start has fetched the keyword map). */
    private fun BoundKeyboard.previewLiveTheme() {
        LiveThemeKeywordUtil.downloadAndSave(app).blockingGet()
        val rv = menu().findViewById<RecyclerView>(R.id.rv_kbd_theme_recommend)
        val position = (0 until rv.adapter!!.itemCount).first { i ->
            rv.scrollToPosition(i); relayout()
            rv.findViewHolderForAdapterPosition(i)?.itemView?.let { textViews(it, "Night Sky Live").isNotEmpty() } == true
        }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        StartedApp.idleUntil { service.liveThemeManager.liveResources != null }
        relayout()
    }

    /** The live theme 2002 bought with a new user's gems as the menu's buy dialog buys it, installed and applied; back to the keys. */
    private fun BoundKeyboard.buyLiveTheme() {
        menu().buyTheme(register("live" + System.nanoTime()), "2002", false)
        StartedApp.idleUntil { service.liveThemeManager.liveResources != null }
        service.topBarManager.changeKeyboardMode(KeyboardMode.MENU) // the menu icon again: back to the keys
    }

    /** The menu lists the served themes; a card previews its theme on the keyboard with the toolbar's buy prompt. */
    @Test
    fun menuPreviewsARecommendedThemeWithTheBuyPrompt() {
        val kbd = BoundKeyboard()
        kbd.previewLiveTheme()
        assertEquals("2002", SettingPreference.getInstance(app).getPreviewThemeId())
        val topbar = kbd.service.contentView!!
        assertEquals(View.VISIBLE, topbar.findViewById<View>(R.id.toolbar_buy_layout).visibility)
        assertTrue(topbar.findViewById<TextView>(R.id.tv_toolbar_buy_message).text.contains("Night Sky Live"))
    }

    /** With the live theme on, a typed keyword plays its motion. */
    @Test
    fun liveThemeKeywordPlaysItsMotion() {
        val kbd = BoundKeyboard()
        kbd.buyLiveTheme()
        kbd.type("ㅂ", "ㅕ", "ㄹ")
        StartedApp.idleUntil { kbd.service.liveThemeManager.currentMotion?.name == "star.png" }
        assertEquals("star.png", kbd.service.liveThemeManager.currentMotion?.name)
    }

    /** The toolbar's send button commits the playing motion into a field that takes images. */
    @Test
    fun sendButtonCommitsTheMotionIntoTheField() {
        val kbd = BoundKeyboard()
        var received: ContentInfo? = null
        kbd.editText.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received = payload; null }
        kbd.buyLiveTheme()
        kbd.type("ㅂ", "ㅕ", "ㄹ")
        StartedApp.idleUntil { kbd.service.liveThemeManager.currentMotion?.name == "star.png" }
        kbd.service.contentView!!.findViewById<View>(R.id.btn_toolbar_send_anim_suggestion).performClick()
        kbd.idle()
        assertTrue(received!!.clip.description.hasMimeType("image/png"))
        assertTrue(received!!.clip.getItemAt(0).uri.path!!.endsWith("/live/star.png"))
        // (a field that takes no images gets the share chooser, which no activity answers on this host)
    }

    /** The sticker panel lists the installed live theme's reactive motions (heart, star); a tapped one is committed into the field. */
    @Test
    fun stickerPanelSendsATappedSticker() {
        val kbd = BoundKeyboard()
        var received: ContentInfo? = null
        kbd.editText.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received = payload; null }
        kbd.buyLiveTheme()
        kbd.tapToolbar(ToolbarIcon.Type.STICKER)
        val stickers = { kbd.service.contentView!!.findViewById<RecyclerView?>(R.id.rv_stickers) }
        StartedApp.idleUntil { kbd.relayout(); stickers()?.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, stickers()!!.adapter!!.itemCount)
        stickers()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        kbd.idle()
        assertTrue(received!!.clip.description.hasMimeType("image/png"))
        assertTrue(received!!.clip.getItemAt(0).uri.path!!.endsWith("/live/star.png"))
    }

    /** With the Lab's AI live theme on and its model downloaded, typed text goes through the classifier to the feedback popup. */
    @Test
    fun aiLiveThemeAsksForFeedbackOnItsPick() {
        SettingPreference.getInstance(app).isAiLiveThemeEnabled = true
        AiLiveThemeRepositoryImpl(app).downloadModel()
        StartedApp.idleUntil { SettingPreference.getInstance(app).isAiLiveThemeReady }
        val kbd = BoundKeyboard()
        kbd.buyLiveTheme()
        kbd.type("ㅂ", "ㅕ", "ㄹ")
        StartedApp.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow is AiFeedbackToolbarNotificationPopup }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as AiFeedbackToolbarNotificationPopup
        // the stand-in computes no sentiment: its one logit picks the first class
        assertEquals("가자", popup.keyword)
        // the user answers it: its good button shows until then
        val good = popup.contentView.findViewById<View>(R.id.tv_good)
        assertEquals(View.VISIBLE, good.visibility)
        good.performClick()
        assertTrue(SettingPreference.getInstance(app).lastAiLiveThemeFeedback > 0)
    }

    /** On the third opening of the day the toolbar shows the attendance notice. */
    @Test
    fun toolbarShowsTheAttendanceNotice() {
        var kbd = BoundKeyboard()
        repeat(2) { kbd = BoundKeyboard() }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val message = kbd.service.contentView!!.findViewById<TextView>(R.id.toolbar_notify_message).text.toString()
        assertEquals(app.resources.getStringArray(R.array.toolbar_notification_today_stamp)[0].format(), message)
    }

    /** Play White's letter keys have its dark label colour (not white on its white keys); the built-in Play Black theme renders with its dark keys and light toolbar text; Play Auto applied after it has its own dark toolbar text, and Play Black again its own divider. */
    @Test
    fun playBlackThemeRenders() {
        SettingPreference.getInstance(app).setThemeId("1047")
        assertEquals(0xFF222222.toInt(), BoundKeyboard().key("ㅂ").theme.color)
        SettingPreference.getInstance(app).setThemeId("1048")
        val kbd = BoundKeyboard()
        assertEquals("1048", kbd.service.keyboardManager.theme.id)
        assertEquals(0xFFF2F2F2.toInt(), kbd.service.contentView!!.findViewById<TextView>(R.id.tv_toolbar_buy_message).currentTextColor)
        SettingPreference.getInstance(app).setThemeId("1999")
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()
        kbd.idle()
        assertEquals("1999", kbd.service.keyboardManager.theme.id)
        assertEquals(0xFF222222.toInt(), kbd.service.contentView!!.findViewById<TextView>(R.id.tv_toolbar_buy_message).currentTextColor)
        // Play Black again: its own top-bar divider, not Play Auto's
        SettingPreference.getInstance(app).setThemeId("1048")
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()
        kbd.idle()
        assertEquals(0xFF3A3A3C.toInt(), (kbd.service.contentView!!.findViewById<View>(R.id.toolbar_hr_bottom).background as android.graphics.drawable.ColorDrawable).color)
    }

    /** A copied text is listed in the clipboard panel, and its row's close button deletes it. */
    @Test
    fun clipboardPanelListsAndDeletesACopiedText() {
        val kbd = BoundKeyboard()
        app.getSystemService(android.content.ClipboardManager::class.java).setPrimaryClip(android.content.ClipData.newPlainText("", "복사한 글"))
        kbd.tapToolbar(ToolbarIcon.Type.CLIPBOARD)
        val clip = { textViews(kbd.service.contentView!!, "복사한 글") }
        StartedApp.idleUntil { kbd.relayout(); clip().isNotEmpty() }
        assertEquals(app.getString(R.string.toolbar_clipboard_title), kbd.service.contentView!!.findViewById<TextView>(R.id.tv_title).text.toString())
        (clip()[0].parent as View).findViewById<View>(R.id.btn_close).performClick()
        kbd.relayout()
        assertTrue(clip().isEmpty())
    }

    /** A keyboard with a free theme and few gems shows the filled banner in the menu. */
    @Test
    fun menuShowsTheBannerAd() {
        val kbd = BoundKeyboard()
        val menu = kbd.menu()
        StartedApp.idleUntil { kbd.relayout(); menu.adView.parent != null }
        assertTrue(PlayKeyboardService.showAdvertisement)
        assertTrue(menu.adView.adUnitId.startsWith("ca-app-pub-"))
    }

    /** The emoji, clipboard, text-emoji and auto-text panels each bind the filled banner into their own ad row. */
    @Test
    fun panelsShowTheBannerAd() {
        val kbd = BoundKeyboard()
        for ((icon, panel) in listOf(ToolbarIcon.Type.EMOJI to EmojiKeyboardView::class.java,
                ToolbarIcon.Type.CLIPBOARD to ClipboardKeyboardView::class.java, ToolbarIcon.Type.TEXT_EMOJI to TextEmojiKeyboardView::class.java,
                ToolbarIcon.Type.AUTO_TEXT to kr.pelnolia.keyboardsdk.feature.autotext.AutoTextView::class.java)) {
            kbd.tapToolbar(icon)
            val bannerShown = { allViews(kbd.service.contentView!!).filter { panel.isInstance(it) }.any { p -> allViews(p).any { it is AdView } } }
            StartedApp.idleUntil { kbd.relayout(); bannerShown() }
            assertTrue(bannerShown())
        }
    }

    /** A previewed theme's buy button opens the purchase dialog (in another app's field, signed in); its buy button buys, installs and applies the theme. */
    @Test
    fun previewBuyButtonBuysThroughThePurchaseDialog() {
        CredentialPreference.getInstance(app).userToken = register("buyer" + System.nanoTime())
        val kbd = BoundKeyboard("com.example.chat")
        kbd.previewLiveTheme()
        kbd.service.contentView!!.findViewById<View>(R.id.btn_toolbar_buy).performClick()
        val popups = shadowOf(RuntimeEnvironment.getApplication())
        StartedApp.idleUntil { popups.latestPopupWindow is KeyboardThemePurchaseDialog }
        popups.latestPopupWindow.contentView.findViewById<View>(R.id.btn_buy_keyboard_theme).performClick()
        StartedApp.idleUntil { SettingPreference.getInstance(app).themeId == "2002" }
        assertEquals("2002", SettingPreference.getInstance(app).themeId)
    }

    /** The app's FCM service sends a refreshed token to the server for the logged-in user. */
    @Test
    fun newFcmTokenReachesTheServer() {
        val token = register("fcm")
        // logged in as the login screen leaves it
        UserUtil.userProfile = UserProfileModel().apply { this.token = token }
        kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference.getInstance().loginEditor.putBoolean("login", true).commit()
        Robolectric.buildService(PlayFCMService::class.java).create().get().onNewToken("fcm-token-1")
        StartedApp.idleUntil { JSONObject(post("auth/get-profile", "", token)).toString().contains("fcm-token-1") }
        assertTrue(JSONObject(post("auth/get-profile", "", token)).toString().contains("fcm-token-1"))
    }
}
