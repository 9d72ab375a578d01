package kr.pelnolia.playkeyboard.setting

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dot-key settings as the settings home opens them: SettingActivity with the row's title. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class DotKeySettingTest {
    /** The dot key setting: the screen opens on its tenth symbol with the keyboard up; a symbol typed there is the dot key's tenth. */
    @Test
    fun dotKeyScreenEditsTheTenthSymbol() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingActivity::class.java,
            Intent(app, SettingActivity::class.java).putExtra("title", R.string.setting_title_punctuation)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler)!!.findViewById<RecyclerView>(R.id.card_recycler)!!
        val tenth = grid.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<EditText>(R.id.edit_text)!!
        assertTrue(tenth.hasFocus())
        assertTrue(shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
        tenth.append("★")
        assertEquals('★', SettingPreference.getInstance(app).dotKeyPopupText[9])
    }
}
