/*
 * Holds the private "major_migration" preferences file in one lazily created instance built from
 * the application context; it reads a migration-done flag and writes a migrate-user flag through
 * one shared editor.
 */
package kr.pelnolia.playkeyboard.common.data.local.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import kr.pelnolia.playkeyboard.application.PlayApplication

class MajorMigrationPreference private constructor(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("major_migration", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor

    init {
        editor = prefs.edit()
    }

    /**
     * An absent key reads as true, so a fresh install counts as already migrated.
     */
    val isMigrationDone: Boolean
        get() = prefs.getBoolean("migrate_migration_done", true)

    fun setMigrateUser(isMigrateUser: Boolean) {
        editor.putBoolean("migrate_user", isMigrateUser)
        editor.apply()
    }

    companion object {
        @Volatile
        private var instance: MajorMigrationPreference? = null

        fun getInstance(): MajorMigrationPreference {
            if (instance == null) {
                instance = MajorMigrationPreference(PlayApplication.instance)
            }
            return instance!!
        }
    }
}
