/*
 * Defines the shared Realm configuration for the main keyboard database file. Reads and writes are
 * allowed on the UI thread, the schema is versioned and migrated by RealmMigration over the
 * library module, and the file is compacted on launch by Realm's default rule.
 */
@file:JvmName("RealmLibraryModuleKt")

package kr.pelnolia.keyboardsdk.ext.realm.module

import io.realm.RealmConfiguration
import kr.pelnolia.keyboardsdk.ext.realm.realm.RealmMigration

val realmLibraryConfig: RealmConfiguration = RealmConfiguration.Builder()
        .allowWritesOnUiThread(true)
        .allowQueriesOnUiThread(true)
        .name("playkeyboard.keyboard.realm")
        .schemaVersion(RealmMigration.REALM_SCHEME_VERSION)
        .migration(RealmMigration())
        .modules(RealmLibraryModule())
        .compactOnLaunch()
        .build()
