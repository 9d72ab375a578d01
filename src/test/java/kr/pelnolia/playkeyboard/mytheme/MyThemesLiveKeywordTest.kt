/*
 * Adds a keyword to a keyword motion through the live-theme editor's nested lists and dialogs,
 * then checks the repository. Control passes from the editor's rows (the motion row at 18) to the
 * motion's keyword cells, then to the bottom sheet the editor exposes as keywordEditSheet, then to
 * that sheet's keyword list, and finally to the sheet's input dialog. Each nested RecyclerView is
 * measured and laid out before use because holders exist only after layout.
 */
package kr.pelnolia.playkeyboard.mytheme

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetMotionKeywordEditKeywordsBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeKeywordMotionBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MyThemesLiveKeywordTest {
    /** In the live-theme editor, a keyword motion's add cell opens its keyword sheet; the sheet's add row takes a keyword, which the motion then holds. */
    @Test
    fun liveThemeAddKeyword() {
        val editor = MyThemes.liveEditor("live-keyword")
        val rows = editor.findViewById<RecyclerView>(R.id.rv_make_my_theme).apply { measure(0, 0); layout(0, 0, 1080, 10000) }
        val keywords = ((rows.findViewHolderForAdapterPosition(18) as Holder<*>).binding as ItemCustomThemeKeywordMotionBinding).rvKeywordMotion
        keywords.measure(0, 0); keywords.layout(0, 0, 1080, 400)
        // The last cell of the motion's keyword list is taken as the add cell. The click goes to
        // its linear_container view, not to the item root.
        keywords.findViewHolderForAdapterPosition(keywords.adapter!!.itemCount - 1)!!.itemView.findViewById<android.view.View>(R.id.linear_container).performClick()
        // Runs the queued main-looper work that shows the sheet. requireView below throws until
        // the sheet's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.keywordEditSheet!!
        val items = sheet.requireView().findViewById<RecyclerView>(R.id.rv_live_motion_edit).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // the keywords row lists the motion's keywords, then the add cell
        val cells = ((items.findViewHolderForAdapterPosition(2) as Holder<*>).binding as ItemBottomSheetMotionKeywordEditKeywordsBinding).keywordList
        cells.measure(0, 0); cells.layout(0, 0, 1080, 1000)
        // Here too the last cell is the add cell, and its click opens the sheet's edit dialog.
        cells.findViewHolderForAdapterPosition(cells.adapter!!.itemCount - 1)!!.itemView.performClick()
        sheet.editDialog!!.layout.findViewById<EditText>(R.id.et_input).setText("love")
        // btn_right confirms the typed text. The check follows without idling, so the save is
        // expected to be done when the click returns.
        sheet.editDialog!!.layout.findViewById<android.view.View>(R.id.btn_right).performClick()
        // Keywords are read per motion, using the motionId the sheet was opened for.
        val stored = PlayKeyboardService.factory.createLiveThemeRepository(RuntimeEnvironment.getApplication(), "2002").getKeywords(sheet.motionId)
        assertTrue(stored.any { it.keyword == "love" })
    }
}
