/*
 * Prepares a signed-in, registered user whose major migration flag is false and whose charge
 * preferences hold a gem box quota of 2, then starts the main screen. The test waits for a
 * MigrationLoadingActivity launch, runs that activity, and expects the next launch to be
 * MainActivity with the flag set. A fresh migration/charge post is refused as already migrated,
 * which shows the earlier migration reached the server for this token.
 */
package kr.pelnolia.playkeyboard

import android.content.Intent
import java.io.File
import kr.pelnolia.playkeyboard.application.MigrationLoadingActivity
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR")
class MigrationRouteTest {
    /** A signed-in user updating from the major version before: the start runs the migration, whose charge quotas reach the server, then the main tabs. */
    @Test
    fun startMigratesThenOpensTheMainTabs() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start(0, File("stubs/server/resources"))
        app.getSharedPreferences("user", 0).edit().putString("admin_server_url", server.baseUrl()).commit()
        val token = StartedApp.signIn(server)
        RegisterPreference.getInstance().editor.putBoolean("register_done", true).commit()
        app.getSharedPreferences("major_migration", 0).edit().putBoolean("migrate_migration_done", false).commit()
        app.getSharedPreferences("pref_charge", 0).edit().putInt("app_current_quota_gem_box", 2).commit()
        StartedApp.mainActivity(server)
        var next: Intent? = null
        // Each started intent is popped as it is checked. Launches other than the migration screen
        // are dropped, and only the migration intent is kept.
        StartedApp.idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MigrationLoadingActivity::class.java.name }?.also { next = it } != null }

        Robolectric.buildActivity(MigrationLoadingActivity::class.java, next).setup()
        StartedApp.idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(app.getSharedPreferences("major_migration", 0).getBoolean("migrate_migration_done", false))
        // Sends zero quotas. Only the reply message matters: it confirms the server already holds
        // a migration for this user.
        assertEquals("already migrated", StartedApp.post(server, "migration/charge", "gemBox=0&candyBox=0", token).getString("message"))
    }
}
