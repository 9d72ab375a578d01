/*
 * Builds Realm configurations for per-locale suggestion files that share the library module,
 * schema version and migration with the main keyboard configuration.
 */
package kr.pelnolia.keyboardsdk.ext.realm.realm

import io.realm.RealmConfiguration
import kr.pelnolia.keyboardsdk.ext.realm.module.RealmLibraryModule

object PlayRealmConfig {

    fun getRealmConfigWithFilenameOfLocale(locale: String): RealmConfiguration {
        // For example, locale ko gives the file name suggestion_language_ko.
        val name = "suggestion_language_$locale"
        return buildForSuggestion(name)
    }

    fun buildForSuggestion(name: String): RealmConfiguration {
        // Compacts on open only when the file is at least 1.5 times the size of its used data: 150
        // MB total with 100 MB used compacts, while 140 MB does not.
        return RealmConfiguration.Builder()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .compactOnLaunch { totalBytes, usedBytes ->
                    totalBytes >= (1.50 * usedBytes)
                }
                .modules(RealmLibraryModule())
                .name(name)
                .schemaVersion(RealmMigration.REALM_SCHEME_VERSION)
                .migration(RealmMigration())
                .build()
    }
}
