/*
 * Stores two notifications in Realm, opens MainActivity's notification tab and waits for its
 * fragment to hold notification items. It checks the items' order by title, then lays out the
 * RecyclerView and reads the first row's texts through the recursive texts helper. Two checks are
 * needed: the item order shows the sorting, and the row shows the binding.
 */
package kr.pelnolia.playkeyboard.noticenter

import android.content.Intent
import android.os.Looper
import io.realm.Realm
import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel
import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import java.io.File
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.StartedApp
import kr.pelnolia.playkeyboard.noticenter.main.viewmodel.NotificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class NotificationCentreTest {
    /** The notification tab lists the stored notifications, newest first. */
    @Test
    fun notificationCentreListsStoredNotifications() {
        Realm.getDefaultInstance().executeTransaction { realm ->
            for ((t, title) in listOf(1000L to "이전 알림", 2000L to "새 알림")) {
                // The timestamp t also serves, as a string, as the id. The older notice gets 1000
                // and the newer gets 2000, so the newer one must come first.
                RealmNotificationModel.save(realm, t.toString(), "", true, true, "DEFAULT", title, "내용", t, "main", null)
            }
        }
        val activity = StartedApp.mainActivity()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_noti
        // Loops until at least one NotificationViewModel shows up, because the items are not
        // present right after the tab switch.
        StartedApp.idleUntil { activity.notificationCenterFragment.fragment.items.any { it is NotificationViewModel } }
        assertEquals(listOf("새 알림", "이전 알림"), activity.notificationCenterFragment.fragment.items.filterIsInstance<NotificationViewModel>().map { it.title })
        val list = activity.findViewById<RecyclerView>(R.id.notification_recycler)
        // measure(0, 0) passes UNSPECIFIED specs. The layout then gives the list a 1080×1920
        // frame, so it creates view holders; without that, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        assertTrue(texts(row).contains("새 알림"))
    }

    /**
     * Depth-first gathering of every TextView's text under view; any other leaf view adds nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
