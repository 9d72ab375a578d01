/*
 * Drags one my-themes row with synthetic touch events and checks both the on-screen order and the
 * order saved in Realm. Three themes are stored and the network is removed, so the list is built
 * from storage. The initial order is captured rather than assumed. A down event at the row's
 * centre, a long-press on its icon to start the drag, five moves and an up event carry the first
 * row down. The result is checked in recyclerList at once, then in Realm after an idleUntil wait.
 */
package kr.pelnolia.playkeyboard.mytheme

import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import io.realm.Realm
import io.realm.Sort
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.databinding.ItemMyThemeListBinding
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MyThemesReorderTest {
    /** A theme long-pressed and dragged one row down takes its target's place, the themes between shift by one, and that order is stored for the custom sort. */
    @Test
    fun reorderMyThemes() {
        MyThemes.store("2001" to "Cherry Blossom", "2003" to "Candy Pop", "2004" to "Ocean Wave", status = "DOWNLOADED_BUT_NOT_APPLIED")
        val activity = StartedApp.mainActivity()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.bottomNavigationView.selectedItemId = R.id.navigation_my_theme
        val fragment = activity.myThemeFragment.fragment
        StartedApp.idleUntil { fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().size == 3 }
        val before = fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().map { it.themeId }
        val list = activity.findViewById<RecyclerView>(R.id.theme_recycler_view)
        // the first theme is pressed, held and dragged one row down, onto the third
        val row = MyThemes.row(fragment, before[0])
        // The centre of the row is computed from the row's current bounds, before the list is laid
        // out again below.
        val x = row.itemView.left + row.itemView.width / 2f
        val y = row.itemView.top + row.itemView.height / 2f
        val time = SystemClock.uptimeMillis()
        // All events share the same downTime so that the list treats them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        (row.binding as ItemMyThemeListBinding).iconImage.performLongClick()
        // Layout after the long-press gives rows real sizes, and the moves below use
        // row.itemView.height. With a 200 px row, for example, the moves reach y+50 through y+250,
        // and the up event lands at y+250, one and a quarter rows down.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // past the target's bottom edge, which is where the drag helper moves it
        for (step in 1..5) list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10L, MotionEvent.ACTION_MOVE, x, y + step * row.itemView.height / 4f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y + row.itemView.height * 1.25f, 0))
        // From a starting order [a, b, c], moving a past c's edge is expected to give [b, c, a],
        // with b and c each shifting up one.
        val after = listOf(before[1], before[2], before[0])
        assertEquals(after, fragment.recyclerList.filterIsInstance<MyThemeListViewModel>().map { it.themeId })
        val realm = Realm.getDefaultInstance()
        // Reads the stored ids ordered by their position field, the order the custom sort is
        // checked against.
        fun stored() = realm.where(RealmMyThemeModel::class.java).sort("position", Sort.ASCENDING).findAll().map { it.id }
        StartedApp.idleUntil { stored() == after }
        assertEquals(after, stored())
    }
}
