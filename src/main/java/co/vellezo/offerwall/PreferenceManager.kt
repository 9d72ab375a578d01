/*
 * Keeps the SDK's user-scoped fields in SharedPreferences through FieldPreferences, which reads
 * and writes each value under its enum constant's name. Each accessor goes through the nullable
 * preferences, so while it is null, reads give null or the passed default and writes are dropped.
 */
package co.vellezo.offerwall

import android.content.SharedPreferences

/** The SDK's user-scoped values ("co.vellezo.prefs"), keyed by field name; nothing is stored before initialize. */
class PreferenceManager {
    companion object : FieldPreferences() {
        enum class Field { USER_ID, GENDER, TOTAL_VALID_REWARDS, TOOL_TIP_EXPIRED_AT, AD_LIST_EXPIRED_AT }
    }
}

open class FieldPreferences {
    var preferences: SharedPreferences? = null

    @Synchronized fun getString(field: Enum<*>): String? = preferences?.getString(field.name, null)
    @Synchronized fun putString(field: Enum<*>, value: String?) { preferences?.edit()?.putString(field.name, value)?.apply() }
    fun put(field: Enum<*>, value: String?) = putString(field, value)
    @Synchronized fun getLong(field: Enum<*>, default: Long) = preferences?.getLong(field.name, default) ?: default
    /**
     * With the set operator below, lets callers write prefs[Field.X, 0L] to read a Long and
     * prefs[Field.X] = 5L to store one.
     */
    operator fun get(field: Enum<*>, default: Long) = getLong(field, default)
    @Synchronized operator fun set(field: Enum<*>, value: Long) { preferences?.edit()?.putLong(field.name, value)?.apply() }
}
