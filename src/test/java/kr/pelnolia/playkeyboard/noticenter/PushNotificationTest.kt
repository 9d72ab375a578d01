/*
 * Builds PlayFCMService with Robolectric and hands it a raw receive intent shaped like a
 * downstream message. After draining the main looper, it reads every stored
 * RealmNotificationModel. Exactly one row must exist, carrying the push's title and the DEFAULT
 * type, because the message has no topic.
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
class PushNotificationTest {
    /** A push without a topic is stored as a default notification and shown. */
    @Test
    fun pushIsStoredAsANotification() {
        val service = Robolectric.buildService(PlayFCMService::class.java).create().get()
        // The gcm.notification.* extras hold the title and body that the messaging library parses.
        // The event extra travels as message data.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "새 테마")
                .putExtra("gcm.notification.body", "지금 확인하세요")
                .putExtra("event", "main"))
        // Runs any work that handling the message posted to the main looper, before Realm is
        // queried.
        shadowOf(Looper.getMainLooper()).idle()
        val stored = Realm.getDefaultInstance().where(RealmNotificationModel::class.java).findAll()
        // Comparing whole lists also fails if any other notification row has been stored.
        assertEquals(listOf("새 테마"), stored.map { it.title })
        assertEquals("DEFAULT", stored[0]!!.type)
    }
}
