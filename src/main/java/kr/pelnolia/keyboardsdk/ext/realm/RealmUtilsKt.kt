/*
 * Small Realm helpers shared by the repositories, each using the library's Realm configuration.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import io.realm.Realm
import io.realm.RealmModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger

/**
 * Returns the largest value of fieldName as an Int, or -1 when the table is empty, so max + 1
 * gives 0 for the first row.
 */
fun <T : RealmModel> Realm.maxUIntID(
    cls: Class<T>,
    fieldName: String = "id"
): Int {
    return where(cls)
        .max(fieldName)
        ?.toInt()
        ?: -1
}

/**
 * Always closes the realm, and exceptions from job still reach the caller.
 */
inline fun realm(
    job: Realm.() -> Unit
) {
    Realm.getInstance(realmLibraryConfig).apply {
        try {
            job()
        }
        finally {
            close()
        }
    }
}

/**
 * Commits only if job returns normally; otherwise it cancels, logs and swallows the exception.
 */
inline fun realmTransaction(
    job: Realm.() -> Unit
) {
    val realm = Realm.getInstance(realmLibraryConfig)
    try {
        realm.beginTransaction()
        realm.job()
        realm.commitTransaction()
    }
    catch (e: Exception) {
        if (realm.isInTransaction) {
            realm.cancelTransaction()
        }
        debugLogger.log(e)
    }
    finally {
        realm.close()
    }
}
