package kr.pelnolia.keyboardsdk

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The word-suggestion job in its own class, so it starts in its own JVM as a user's start does: the app's word-suggestion service is a
 * singleton that keeps the application (and its data sets) of the first test of a class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class KoreanSuggestionsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        val server: StubServer = StubServer.start(0, File("stubs/server/resources"))
    }

    @Before
    fun server() {
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
    }

    /** Korean data installed from the app's word-suggestion settings reaches the running keyboard: typing shows
     * its Korean words; a word typed twice is learned, and forgetting it from its long press removes it again. */
    @Test
    fun koreanSuggestionsLearnAndForget() {
        val kbd = BoundKeyboard()
        val settings = Robolectric.buildActivity(SettingActivity::class.java,
            Intent(app, SettingActivity::class.java).putExtra("title", kr.pelnolia.playkeyboard.R.string.setting_title_word_suggestion)).setup().get()
        settings.findViewById<RecyclerView>(kr.pelnolia.playkeyboard.R.id.recycler)!!.getChildAt(0).performClick()
        val suggestions = { kbd.service.topBarManager.suggestionView.suggestions.map { it.displayedTextOrWord } }
        StartedApp.idleUntil { kbd.service.getManager(kr.pelnolia.keyboardsdk.manager.WordSuggestionManager::class.java)!!.getTeacher() != null }
        kbd.type("ㅇ", "ㅏ", "ㄴ")
        StartedApp.idleUntil { suggestions().isNotEmpty() }
        assertTrue(suggestions().toString(), suggestions().contains("안녕하세요"))
        // a word that both starts with the input and shares its bigrams is shown once
        assertEquals(suggestions().distinct(), suggestions())
        // the strip shows in the top bar: it and each view that holds it are visible
        val strip: View = kbd.service.topBarManager.suggestionView
        assertTrue(generateSequence(strip) { it.parent as? View }.takeWhile { it !== kbd.service.contentView }.all { it.visibility == View.VISIBLE })

        kbd.type(" ")
        repeat(2) { kbd.type("ㅎ", "ㅐ", "ㅇ", "ㅂ", "ㅗ", "ㄱ", "ㅎ", "ㅏ", "ㄷ", "ㅏ", " ") }
        kbd.type("ㅎ", "ㅐ", "ㅇ", "ㅂ", "ㅗ", "ㄱ", "ㅎ")
        StartedApp.idleUntil { suggestions().contains("행복하다") }
        assertTrue(suggestions().toString(), suggestions().contains("행복하다"))

        // the long press on the word in the strip (ToolbarSuggestionItemView hands it to the toolbar)
        kbd.service.topBarManager.onSuggestionLongClicked(kbd.service.topBarManager.suggestionView,
            kbd.service.topBarManager.suggestionView.suggestions.first { it.displayedTextOrWord == "행복하다" })
        kbd.idle()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.btn_left).performClick()
        kbd.type("ㅏ")
        repeat(10) { Thread.sleep(50); kbd.idle() }
        assertFalse(suggestions().toString(), suggestions().contains("행복하다"))
    }
}
