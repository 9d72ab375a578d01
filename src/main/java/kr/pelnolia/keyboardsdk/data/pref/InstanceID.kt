/*
 * Returns a random UUID, created on first request and stored under "id" in the "instance" file, so
 * later calls return the same value.
 */
package kr.pelnolia.keyboardsdk.data.pref

import android.content.Context

import java.util.UUID

class InstanceID(context: Context) : BasePreference(context.getSharedPreferences("instance", Context.MODE_PRIVATE)) {
    fun getId(): String {
        var id = pref.getString("id", null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            edit.putString("id", id)
            apply()
        }
        return id
    }
}
