/*
 * Preference-transaction callback that writes one string under a key, both fixed at construction;
 * putString with a null value removes the key instead of storing it.
 */
package app.boot;

import android.content.SharedPreferences;

import com.dordavel.channel.plugin.android.global.PrefSupervisor;

public final class StringPrefWriter implements PrefSupervisor.OnTransactionCallback {

    public final String key;
    public final String value;

    public StringPrefWriter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onTransactionOpened(SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }
}
