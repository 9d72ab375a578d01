/*
 * Checks that picking a background colour preset in the live-theme editor is written straight to
 * the live theme repository. The test lays out the editor's rows so RecyclerView binds them,
 * reaches the colour row at position 2, taps a preset, and compares the stored colour with that
 * preset.
 */
package kr.pelnolia.playkeyboard.mytheme

import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.mytheme.customtheme.ThemeBackgroundColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MyThemesLiveColourTest {
    /** In the live-theme editor, a preset of the background colour row becomes the stored live theme's background colour. */
    @Test
    fun liveThemeColour() {
        val editor = MyThemes.liveEditor("live-colour")
        // Measuring and laying out on a 10000 px tall area gives holders to the rows down to
        // position 2 without a window.
        val rows = editor.findViewById<RecyclerView>(R.id.rv_make_my_theme).apply { measure(0, 0); layout(0, 0, 1080, 10000) }
        val colours = (rows.findViewHolderForAdapterPosition(2) as Holder<*>).binding.root.findViewById<RecyclerView>(R.id.rv_color_picker)
        colours.measure(0, 0); colours.layout(0, 0, 10000, 200)
        // the list starts with the colour picker; the presets follow
        val preset = ThemeBackgroundColors.backgroundColors.indexOfFirst { it != editor.liveTheme.backgroundColor }
        // The preset is chosen to differ from the current colour, so a stored match shows the
        // click changed it. The +1 steps over the picker cell. If no preset differs, indexOfFirst
        // gives -1 and the final lookup throws.
        colours.findViewHolderForAdapterPosition(preset + 1)!!.itemView.performClick()
        // A repository made for id 2002 reads back what the editor saved.
        val stored = PlayKeyboardService.factory.createLiveThemeRepository(RuntimeEnvironment.getApplication(), "2002").liveTheme
        assertEquals(ThemeBackgroundColors.backgroundColors[preset], stored.backgroundColor)
    }
}
