package kr.pelnolia.keyboardsdk

import android.content.Context
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPaint
import server.StubServer

/** A device's emoji font draws the emoji the panel lists; this host's Paint has no glyphs (HOST.md: a shadow answers as a device). */
@Implements(Paint::class)
class DevicePaint : ShadowPaint() {
    @Implementation
    protected fun hasGlyph(string: String) = true
}

/** The keyboard's input jobs from the bound keyboard, layouts chosen as the layout settings screen chooses them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class KeyboardInputJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // one server for the class: the keyboard's credential preference keeps the address it was first given
        val server: StubServer = StubServer.start(0, File("stubs/server/resources"))
    }

    @Before
    fun server() {
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
    }

    private fun BoundKeyboard.layouts(vararg layouts: KeyboardLayout) {
        RealmKeyboardRepository().setLanguages(layouts.toList())
        PlayKeyboardService.reloadForced()
        idle()
    }

    /** A click on the toolbar's icon of the type, after the toolbar's double-click guard has passed. */
    private fun BoundKeyboard.clickToolbar(type: ToolbarIcon.Type) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val position = service.topBarManager.icons.indexOfFirst { it.type == type }
        view.rootView.findViewById<RecyclerView>(R.id.rv_toolbar).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private val latestPopupText: String?
        get() = shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.text_tutorial)?.text?.toString()

    /** Romaji typed on the Japanese layout composes hiragana. */
    @Test
    fun japaneseRomajiBecomesHiragana() {
        val kbd = BoundKeyboard()
        kbd.layouts(KeyboardLayouts.LAYOUT_JA_QWERTY)
        kbd.type("k", "a", "n", "a", " ")
        assertEquals("かな", kbd.text)
    }

    /** Romaji left pending when space is pressed is committed as typed and does not join the next letters. */
    @Test
    fun japanesePendingRomajiEndsAtTheSpace() {
        val kbd = BoundKeyboard()
        kbd.layouts(KeyboardLayouts.LAYOUT_JA_QWERTY)
        kbd.type("k", " ", "a")
        assertEquals("kあ", kbd.text)
    }

    /** The Vietnamese layout's tone key puts the tone on the word before the cursor, the third word too. */
    @Test
    fun vietnameseToneKeyMarksTheWord() {
        val kbd = BoundKeyboard()
        kbd.layouts(KeyboardLayouts.LAYOUT_VI_QWERTY)
        kbd.type("v", "i", "e", "t", "\u0323")
        assertEquals("vie\u0323t", kbd.text)
        kbd.type(" ", "o", "n", "\u0301", " ", "n", "h", "a", "\u0300")
        assertEquals("vie\u0323t o\u0301n nha\u0300", kbd.text)
    }

    /** Enter on the Vietnamese layout starts a new line, in an empty field too. */
    @Test
    fun vietnameseEnterInAnEmptyFieldStartsANewLine() {
        val kbd = BoundKeyboard()
        kbd.layouts(KeyboardLayouts.LAYOUT_VI_QWERTY)
        kbd.type("\n", "o", "n")
        assertEquals("\non", kbd.text)
    }

    /** The first press of the toolbox key shows its tutorial above it, and every press types the key's text. */
    @Test
    fun toolboxKeyShowsItsTutorialOnceAndTypes() {
        val kbd = BoundKeyboard()
        kbd.type("-7")
        assertEquals(app.getString(R.string.kbd_tutorial_toolbox), latestPopupText)
        // Worded in Korean, as its sibling tutorials are
        assertTrue(latestPopupText!!.any { it in '가'..'힣' })
        val once = kbd.text
        kbd.type("-7")
        assertTrue(once.isNotEmpty())
        assertEquals(once + once, kbd.text)
    }

    /** The first tap on a toolbar icon shows its tutorial bubble. */
    @Test
    fun toolbarIconShowsItsTutorial() {
        val kbd = BoundKeyboard()
        kbd.clickToolbar(ToolbarIcon.Type.CLIPBOARD)
        assertEquals(app.getString(R.string.kbd_tutorial_clipboard), latestPopupText)
    }

    /** With cursor drag on, a drag on the space bar moves the cursor, and lifting the finger types nothing. */
    @Test
    fun spaceBarDragMovesTheCursorAndTypesNothing() {
        SettingPreference.getInstance(app).isMovingCursorOnDragEnabled = true
        val kbd = BoundKeyboard()
        kbd.type("ㅎ", "ㅏ", "ㄴ", "ㄱ", "ㅡ", "ㄹ")
        val space = kbd.key(" ")
        val y = (space.mY + space.height / 2).toFloat()
        val x = (space.mX + space.width / 2).toFloat()
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0).also { kbd.view.onTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, x)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, x - i * 20)
        touch(MotionEvent.ACTION_UP, x - 200)
        kbd.idle()
        assertEquals("한글", kbd.text)
        assertTrue(kbd.editText.selectionStart < 2)
    }

    /** The view laid out as the window lays out the input view (the window's pass is not run on this host). */
    private fun layOut(view: View): View {
        fun force(v: View) { v.forceLayout(); (v as? android.view.ViewGroup)?.run { (0 until childCount).forEach { force(getChildAt(it)) } } }
        force(view)
        val metrics = app.resources.displayMetrics
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    /** The pager put on its current page as its page animation ends (the animation runs only in an attached window, which
     * this host's keyboard has not). */
    private fun ViewPager2.settle() = (getChildAt(0) as RecyclerView).scrollToPosition(currentItem)

    private val ViewPager2.currentPage get() = (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentItem)!!.itemView

    /** A category picked on the emoji panel shows its page; an emoji tapped there is typed and kept on the recent page. */
    @Test
    @Config(shadows = [DevicePaint::class])
    fun emojiFromACategoryIsTypedAndKeptInRecents() {
        val kbd = BoundKeyboard()
        kbd.clickToolbar(ToolbarIcon.Type.EMOJI)
        val panel = layOut(kbd.service.contentView!!)
        val categories = panel.findViewById<RecyclerView>(R.id.rv_emoji_category)
        categories.getChildAt(2).findViewById<View>(R.id.image_emoji_category).performClick()
        val pager = panel.findViewById<ViewPager2>(R.id.vp_emoji).apply { settle() }
        layOut(panel)
        assertEquals(2, pager.currentItem)
        val emoji = pager.currentPage.findViewById<TextView>(R.id.tv_label)
        (emoji.parent as View).performClick()
        assertEquals(emoji.text.toString(), kbd.text)
        categories.getChildAt(0).findViewById<View>(R.id.image_emoji_category).performClick()
        pager.settle()
        layOut(panel)
        val recent = pager.currentPage.findViewById<RecyclerView>(R.id.rv_emoji_palette)
        assertTrue((0 until recent.childCount).any { recent.getChildAt(it).findViewById<TextView>(R.id.tv_label).text.toString() == emoji.text.toString() })
    }

    /** A swipe to another page of the emoji panel marks that page's category on the category bar. */
    @Test
    fun emojiPageSwipedToMarksItsCategory() {
        val kbd = BoundKeyboard()
        kbd.clickToolbar(ToolbarIcon.Type.EMOJI)
        val panel = layOut(kbd.service.contentView!!)
        panel.findViewById<ViewPager2>(R.id.vp_emoji).currentItem = 2
        val categories = layOut(panel).findViewById<RecyclerView>(R.id.rv_emoji_category)
        assertEquals(View.VISIBLE, categories.getChildAt(2).findViewById<View>(R.id.indicator).visibility)
    }

    /** A long press on a people emoji offers its skin tones; the tone chosen is typed. */
    @Test
    @Config(shadows = [DevicePaint::class])
    fun emojiSkinToneIsTyped() {
        val kbd = BoundKeyboard()
        kbd.clickToolbar(ToolbarIcon.Type.EMOJI)
        val pager = layOut(kbd.service.contentView!!).findViewById<ViewPager2>(R.id.vp_emoji)
        val thumbsUp = "\uD83D\uDC4D"
        val palette = pager.currentPage.findViewById<RecyclerView>(R.id.rv_emoji_palette)
        (0 until palette.childCount).map { palette.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_label)?.text?.toString() == thumbsUp }.performLongClick()
        val tones = layOut(shadowOf(app).latestPopupWindow!!.contentView) as RecyclerView
        val t = SystemClock.uptimeMillis()
        tones.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(thumbsUp + "\uD83C\uDFFD", kbd.text)
    }

    /** A kaomoji tapped on a category page of the text-emoji panel is typed with a space after it. */
    @Test
    fun kaomojiIsTyped() {
        val kbd = BoundKeyboard()
        kbd.clickToolbar(ToolbarIcon.Type.TEXT_EMOJI)
        val panel = layOut(kbd.service.contentView!!)
        panel.findViewById<RecyclerView>(R.id.rv_emoji_category).getChildAt(2).performClick()
        val pager = layOut(panel).findViewById<ViewPager2>(R.id.pager_text_emoji)
        assertEquals(2, pager.currentItem)
        val kaomoji = pager.currentPage.findViewById<TextView>(R.id.text_emoji)
        (kaomoji.parent as View).performClick()
        assertEquals("${kaomoji.text} ", kbd.text)
    }

    /** "edit" on the autotext panel opens the app's autotext settings, where a phrase's edit dialog brings up the
     * keyboard on its field. */
    @Test
    fun autotextEditOpensTheSettingsWithTheKeyboard() {
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java, "kr.pelnolia.playkeyboard.tedpermissionprovider")
        AutoTextModel.create(AutoTextRealmService().getRealm(), "see you soon")
        val kbd = BoundKeyboard()
        kbd.clickToolbar(ToolbarIcon.Type.AUTO_TEXT)
        kbd.view.rootView.findViewById<View>(R.id.btn_autotext_edit).performClick()
        val started = shadowOf(app).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingActivity::class.java, started).setup().get()
        kbd.idle()
        settings.findViewById<RecyclerView>(kr.pelnolia.playkeyboard.R.id.recycler)!!.getChildAt(0).performClick()
        kbd.idle()
        val input = ShadowDialog.getLatestDialog().findViewById<EditText>(kr.pelnolia.playkeyboard.R.id.et_input)!!
        assertTrue(input.hasFocus())
        assertTrue(shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
    }
}
