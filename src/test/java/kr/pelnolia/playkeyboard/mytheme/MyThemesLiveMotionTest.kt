/*
 * Taps the first default motion in the live-theme editor. It then checks that the preview dialog
 * is the one showing and that it points at that motion's image file. The motion list sits in row
 * 16 and is laid out 10000 px wide so that its first holder exists.
 */
package kr.pelnolia.playkeyboard.mytheme

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MyThemesLiveMotionTest {
    /** In the live-theme editor, a default motion's tap shows that motion in the preview dialog. */
    @Test
    fun liveThemeDefaultMotion() {
        val editor = MyThemes.liveEditor("live-motion")
        val rows = editor.findViewById<RecyclerView>(R.id.rv_make_my_theme).apply { measure(0, 0); layout(0, 0, 1080, 10000) }
        val motions = (rows.findViewHolderForAdapterPosition(16) as Holder<*>).binding.root.findViewById<RecyclerView>(R.id.motion_list)
        motions.measure(0, 0); motions.layout(0, 0, 10000, 400)
        motions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Being identical to the latest dialog means no other dialog was shown after the preview.
        assertTrue(ShadowDialog.getLatestDialog() === editor.previewDialog!!.dialog && editor.previewDialog!!.dialog!!.isShowing)
        // normalMotions[0] corresponds to the tapped position 0.
        assertEquals(editor.liveThemeRes.getImageFile(editor.liveThemeRes.normalMotions[0]), editor.previewDialog!!.previewFile)
    }
}
