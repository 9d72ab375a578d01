/*
 * Preference-transaction callback that writes one boolean, under a key fixed at construction, into
 * the editor PrefSupervisor hands it when a transaction opens; it does not itself apply or commit
 * the editor.
 */
package app.boot;

import android.content.SharedPreferences;

import com.dordavel.channel.plugin.android.global.PrefSupervisor;

public final class BooleanPrefWriter implements PrefSupervisor.OnTransactionCallback {

    public final String key;
    public final boolean value;

    public BooleanPrefWriter(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onTransactionOpened(SharedPreferences.Editor editor) {
        editor.putBoolean(key, value);
    }
}
