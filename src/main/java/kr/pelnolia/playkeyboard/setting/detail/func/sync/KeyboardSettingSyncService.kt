/*
 * Holds the keys to synchronize and a lifecycle-bound disposable container, and writes loosely
 * typed values into a SharedPreferences editor.
 */
package kr.pelnolia.playkeyboard.setting.detail.func.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import kr.pelnolia.playkeyboard.common.func.rx.AutoDisposable

class KeyboardSettingSyncService(val context: Context, val lifecycle: Lifecycle, val onFinishBackup: () -> Unit) {

    companion object

    val syncKeys = KeyboardSettingSyncObject.syncKeys

    /**
     * Created on first access, which is also when it binds to the lifecycle.
     */
    val compositeDisposable by lazy {
        AutoDisposable().apply {
            bindTo(lifecycle)
        }
    }

    /**
     * Values of any other type, null included, are skipped without notice, and the caller still
     * has to apply or commit the editor.
     */
    fun putValue(editor: SharedPreferences.Editor, key: String, value: Any?) {
        when (value) {
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
        }
    }
}
